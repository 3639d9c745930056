/*
 * Registers a new camera in the Cameras config section and builds it in the world. Each of the
 * three methods stores the location and type string under the lowest free numeric ID, saves the
 * config, and hands the location to a different CameraSpawner placement method. Each then shows a
 * cloud effect and sends the spawn message. The stored type later decides how the viewer labels
 * the camera and whether it can be watched.
 */
package me.RaltaRa.BetterCams.Config;

import java.util.Set;

import me.RaltaRa.BetterCams.camera.CameraSpawner;
import me.RaltaRa.BetterCams.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class NextCam {
	public static void insertNextLocation(Location loc, String type, String camName, Player player) {
		// The section is created on first use, since before any camera exists the config has no
		// Cameras key.
		ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("Cameras");
		if(cfg == null) {
			cfg = Main.plugin.getConfig().createSection("Cameras");
		}
		Set<String> keys = cfg.getKeys(false);
		// Camera IDs start at 1 and take the lowest free number. With cameras "1" and "3"
		// stored, the new one is "2". The viewer places it in slot ID minus one.
		int nextInt = 1;
		while (keys.contains(String.valueOf(nextInt))) nextInt++;
		ConfigurationSection cs = cfg.createSection(String.valueOf(nextInt));
		cs.set("x", loc.getX());
		cs.set("y", loc.getY());
		cs.set("z", loc.getZ());
		// The world is saved by name so the viewer can look it up again with Bukkit.getWorld.
		cs.set("world", loc.getWorld().getName());
		cs.set("type", type);
		// Saving comes before placement, so the entry is already written when the spawner runs.
		Main.plugin.saveConfig();
		CameraSpawner.placeSecurityCamera(loc);
		// Location.add changes loc in place, so this must follow the spawner call, which would
		// otherwise receive a point one block higher.
		loc.getWorld().spigot().playEffect(loc.add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
		// Prefix and Spawn come from the plugin's message map, and ampersand colour codes are
		// converted before sending.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)Main.messages.get("Prefix") + " " + Main.messages.get("Spawn") ));
	}
	public static void insertNextLocationNormal(Location loc, String type, String camName, Player player) {
		ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("Cameras");
		if(cfg == null) {
			cfg = Main.plugin.getConfig().createSection("Cameras");
		}
		Set<String> keys = cfg.getKeys(false);
		int nextInt = 1;
		while (keys.contains(String.valueOf(nextInt))) nextInt++;
		ConfigurationSection cs = cfg.createSection(String.valueOf(nextInt));
		cs.set("x", loc.getX());
		cs.set("y", loc.getY());
		cs.set("z", loc.getZ());
		cs.set("world", loc.getWorld().getName());
		cs.set("type", type);
		Main.plugin.saveConfig();
		CameraSpawner.placeAimedCamera(loc, player);
		loc.getWorld().spigot().playEffect(loc.add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)Main.messages.get("Prefix") + " " + Main.messages.get("Spawn") ));
	}
	public static void insertNextLocationNight(Location loc, String type, String camName, Player player) {
		ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("Cameras");
		if(cfg == null) {
			cfg = Main.plugin.getConfig().createSection("Cameras");
		}
		Set<String> keys = cfg.getKeys(false);
		int nextInt = 1;
		while (keys.contains(String.valueOf(nextInt))) nextInt++;
		ConfigurationSection cs = cfg.createSection(String.valueOf(nextInt));
		cs.set("x", loc.getX());
		cs.set("y", loc.getY());
		cs.set("z", loc.getZ());
		cs.set("world", loc.getWorld().getName());
		cs.set("type", type);
		Main.plugin.saveConfig();
		CameraSpawner.placeLoweredNiCamera(loc);
		loc.getWorld().spigot().playEffect(loc.add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)Main.messages.get("Prefix") + " " + Main.messages.get("Spawn") ));
	}
}
