/*
 * Declares a Bukkit event listener class with no handler methods.
 */
package me.RaltaRa.BetterCams.viewer;

import org.bukkit.event.Listener;

public final class CameraListener implements Listener {
}
