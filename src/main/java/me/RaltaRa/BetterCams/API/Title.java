/*
 * Forwards to Player.sendTitle, reordering the arguments: texts first, then fade-in, stay and
 * fade-out.
 */
package me.RaltaRa.BetterCams.API;

import org.bukkit.entity.Player;

public class Title {
	public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
