/*
 * Saves a player's current coordinates and world name under lastPlayerLocation, keyed by player
 * name, then writes the config to disk at once; the camera viewer calls it just before starting a
 * view.
 */
package me.RaltaRa.BetterCams.Config;

import me.RaltaRa.BetterCams.Main;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class LastLocation {
	public static void insertNextLocation(Player player) {
		ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("lastPlayerLocation");
		if(cfg == null) {
			cfg = Main.plugin.getConfig().createSection("lastPlayerLocation");
		}
		ConfigurationSection cs = cfg.createSection(player.getName());
		Location loc = player.getLocation();
		cs.set("x", loc.getX());
		cs.set("y", loc.getY());
		cs.set("z", loc.getZ());
		cs.set("world", loc.getWorld().getName());
		Main.plugin.saveConfig();
	}
}
