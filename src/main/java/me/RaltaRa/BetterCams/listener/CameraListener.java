/*
 * Declares an event listener with no handler methods, so it handles no events.
 */
package me.RaltaRa.BetterCams.listener;

import org.bukkit.event.Listener;

public final class CameraListener implements Listener {

}
