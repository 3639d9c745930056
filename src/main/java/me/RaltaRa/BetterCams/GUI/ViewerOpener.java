/*
 * Declares an event listener type that holds no handlers.
 */
package me.RaltaRa.BetterCams.GUI;

import org.bukkit.event.Listener;

public class ViewerOpener implements Listener {
}
