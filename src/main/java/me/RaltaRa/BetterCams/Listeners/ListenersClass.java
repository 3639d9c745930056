/*
 * Runs a camera view for players on a Bukkit server. lookInCamera and lookInNightCamera play a
 * ten-step progress title over 180 ticks. At tick 200 they move the player to the camera spot,
 * make them slow, invisible and flying at zero speed, and add them to Main.inCamera. A repeating
 * task then turns the player's yaw one degree per tick for as long as they stay in that
 * collection. Toggling sneak while slowed and invisible returns the player to the location stored
 * under lastPlayerLocation in the plugin config and undoes the effects. Main.inCamera and
 * Main.inCameraN are the shared state; quitting clears both, and movement is cancelled for members
 * of inCameraN.
 */
package me.RaltaRa.BetterCams.Listeners;

import me.RaltaRa.BetterCams.API.Title;
import me.RaltaRa.BetterCams.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ListenersClass implements Listener{

	@EventHandler
	public void onSneak(PlayerToggleSneakEvent sneak) {
		Player player = sneak.getPlayer();
		// Reads the sneak state held by the player when the event fires; the event's own
		// isSneaking() is not consulted.
		boolean isSneaking = player.isSneaking();
		// Every sneak toggle drops the player from inCamera before any check, so the turning task
		// cancels itself on its next tick even when the exit below is skipped.
		Main.inCamera.remove(player);
		if(isSneaking) {
			// Slowness together with invisibility is taken as the sign of being in a camera; the
			// camera methods apply both at tick 200 with 200000-tick durations.
			if(player.hasPotionEffect(PotionEffectType.SLOW)) {
				if(player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
					if(Main.inCamera.contains(player)) {
						Main.inCamera.remove(player);
					}
					if(Main.inCameraN.contains(player)) {
						Main.inCameraN.remove(player);
					}
					Main.inCamera.remove(player);
					Main.inCameraN.remove(player);
					// Expects lastPlayerLocation.<player name> with world, x, y and z. Coordinates
					// are read as whole numbers, so x 12, y 64, z -3 gives Location(world, 12, 64,
					// -3).
					ConfigurationSection mainSection = Main.plugin.getConfig().getConfigurationSection("lastPlayerLocation");
					ConfigurationSection cs = mainSection.getConfigurationSection(sneak.getPlayer().getName());
					String w = cs.getString("world");
					int x = cs.getInt("x");
					int y = cs.getInt("y");
					int z = cs.getInt("z");
					Location loc2 = new Location(Bukkit.getWorld(w), x, y, z);
					sneak.getPlayer().teleport(loc2);
					player.removePotionEffect(PotionEffectType.SLOW);
					player.removePotionEffect(PotionEffectType.BLINDNESS);
					player.removePotionEffect(PotionEffectType.INVISIBILITY);
					player.removePotionEffect(PotionEffectType.NIGHT_VISION);
					player.setCanPickupItems(true);
					// Sets fly speed back to 0.1, undoing the 0 set on entering the camera.
					player.setFlySpeed(0.1F);
					// Entering the camera turned flight on for everyone, so it stays allowed here
					// only for creative and spectator players.
					if(player.getGameMode() == GameMode.CREATIVE) {
						player.setAllowFlight(true);
						}else if(player.getGameMode() == GameMode.SPECTATOR) {
							player.setAllowFlight(true);
							} else {
							player.setAllowFlight(false);
							}
				}
			}
		}
	}
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		// Clearing both collections on quit lets the turning task stop on its next tick and leaves
		// no entry for a player who is gone.
		if(Main.inCamera.contains(e.getPlayer())) {
			Main.inCamera.remove(e.getPlayer());
		}
		if(Main.inCameraN.contains(e.getPlayer())) {
			Main.inCameraN.remove(e.getPlayer());
		}
	}
	/**
	 * Schedules the whole sequence at once, relative to the call: a title at ticks 0, 20 and so on
	 * up to 180, entry at 200, and turning from 201.
	 */
	public static void lookInCamera(final Location loc, final Player player) {
		// Each later step adds one bar to the bracketed meter. The subtitle changes at ticks 80,
		// 140 and 180, and the title at 180 shows the full meter.
		Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a..........&l]"), Main.colorize("&2Loading Camera..."));
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|.........&l]"), Main.colorize("&2Loading Camera..."));
				}
		}, 20);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||.......&l]"), Main.colorize("&2Loading Camera..."));
				}
		}, 40);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||......&l]"), Main.colorize("&2Loading Camera..."));
				}
		}, 60);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||||.....&l]"), Main.colorize("&2Connecting to Camera..."));
				}
		}, 80);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||||....&l]"), Main.colorize("&2Connecting to Camera..."));
				}
		}, 100);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||||||...&l]"), Main.colorize("&2Connecting to Camera..."));
				}
		}, 120);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||||||..&l]"), Main.colorize("&2Getting player..."));
				}
		}, 140);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||||||||.&l]"), Main.colorize("&2Getting player..."));
				}
		}, 160);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||||||||&l]"), Main.colorize("&2Succesfully loaded!"));
				}
		}, 180);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				// Location.add changes loc itself, so the caller's Location ends up shifted by
				// -0.5, -1, -0.5; a spot at 10.5, 65, 3.5 becomes 10, 64, 3.
				player.teleport(loc.add(-0.5,-1,-0.5));
				// Blindness lasts 20 ticks, covering the jump. Slowness and invisibility at
				// amplifier 255 last 200000 ticks and are removed by onSneak.
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000, 255));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 255));
				player.hidePlayer(player);
				// A fly speed of 0 with flying on keeps the player from drifting while they can
				// still look around.
				player.setFlySpeed(0);
				player.setAllowFlight(true);
				player.setFlying(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eNow you are in the camera!"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSHIFT &eto go out!"));
				// Joining inCamera comes last; the repeating task checks this collection on every
				// run.
				Main.inCamera.add(player);
				}
		}, 200);
		// Runs every tick from the tick after the player is added to inCamera at tick 200, and ends
		// once the player has left the camera.
		final int[] turnTask = new int[1];
		// The task id sits in a one-element array because the Runnable needs it to cancel itself
		// and can capture only final variables, while the id exists only once scheduling returns.
		turnTask[0] = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
			public void run() {
				if(!Main.inCamera.contains(player)) {
					Bukkit.getScheduler().cancelTask(turnTask[0]);
				} else {
					// Math.round of a value in [0, 3) gives 0, 1, 2 or 3, so slin ends up 0, 0.01,
					// 0.02 or 0.03.
					double slin = Math.round(Math.random() * 3);
					slin = slin/100;
					player.getEyeLocation().add(player.getEyeLocation().add(0,-slin,0));   
				    Location l = player.getLocation();
				    // At the usual 20 ticks per second, one degree per tick turns the player a
				    // full circle in 360 ticks, which is 18 seconds.
				    l.setYaw(l.getYaw() + 1);

				    // Teleporting to the same position with the new yaw is how the turn is
				    // applied.
				    player.teleport(l);
				}
			}
		}, 201l, 1l);
	}
	/**
	 * Same timing as lookInCamera, with different subtitles at ticks 140 and 160 and night vision
	 * added at tick 200. Like lookInCamera, it adds the player to inCamera, not inCameraN.
	 */
	public static void lookInNightCamera(final Location loc, final Player player) {
		Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a..........&l]"), Main.colorize("&2Loading Camera..."));
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|.........&l]"), Main.colorize("&2Loading Camera..."));
				}
		}, 20);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||.......&l]"), Main.colorize("&2Loading Camera..."));
				}
		}, 40);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||......&l]"), Main.colorize("&2Loading Camera..."));
				}
		}, 60);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||||.....&l]"), Main.colorize("&2Connecting to Camera..."));
				}
		}, 80);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||||....&l]"), Main.colorize("&2Connecting to Camera..."));
				}
		}, 100);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||||||...&l]"), Main.colorize("&2Connecting to Camera..."));
				}
		}, 120);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||||||..&l]"), Main.colorize("&2Getting night vision..."));
				}
		}, 140);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a||||||||.&l]"), Main.colorize("&2Getting night vision..."));
				}
		}, 160);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				Title.sendTitle(player, 1, 60, 1, Main.colorize("&a&l[&r&a|||||||||&l]"), Main.colorize("&2Succesfully loaded!"));
				}
		}, 180);
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			public void run() {
				player.teleport(loc.add(-0.5,-1,-0.5));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000, 255));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 255));
				// Night vision gets the same long duration as the other camera effects, and
				// onSneak removes it on exit.
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200000, 255));
				player.hidePlayer(player);
				player.setFlySpeed(0);
				player.setAllowFlight(true);
				player.setFlying(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eNow you are in the camera!"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSHIFT &eto go out!"));
				Main.inCamera.add(player);
				}
		}, 200);
		final int[] turnTask = new int[1];
		// Same turning task as in lookInCamera; it cancels itself once the player is no longer in
		// inCamera.
		turnTask[0] = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
			public void run() {
				if(!Main.inCamera.contains(player)) {
					Bukkit.getScheduler().cancelTask(turnTask[0]);
				} else {
					double slin = Math.round(Math.random() * 3);
					slin = slin/100;
					player.getEyeLocation().add(player.getEyeLocation().add(0,-slin,0));   
				    Location l = player.getLocation();
				    l.setYaw(l.getYaw() + 1);

				    player.teleport(l);
				}
			}
		}, 201l, 1l);
	}
	/**
	 * Players who are only in inCamera are not blocked here; their zero fly speed and slowness
	 * hold them in place instead.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onMove(PlayerMoveEvent e) {
		// Movement is cancelled only for players in inCameraN. A move that another handler has
		// cancelled does not reach this one, so it stays cancelled.
		if(Main.inCameraN.contains(e.getPlayer())) {
			e.setCancelled(true);
		}else{
			e.setCancelled(false);
		}
	}
}
