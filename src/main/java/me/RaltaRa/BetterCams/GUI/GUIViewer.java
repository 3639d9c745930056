package me.RaltaRa.BetterCams.GUI;

import static me.RaltaRa.BetterCams.Main.colorize;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import me.RaltaRa.BetterCams.Config.LastLocation;
import me.RaltaRa.BetterCams.Listeners.ListenersClass;
import me.RaltaRa.BetterCams.Main;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class GUIViewer implements Listener {
	/**
	 * Only the constructor fills this inventory, so cameras added later do not appear until a new
	 * GUIViewer is built.
	 */
	private Inventory inv2 = Bukkit.getServer().createInventory(null, 54, "Camera Viewer");

	public GUIViewer(Plugin plugin) {
		ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("Cameras");
		// No cameras placed yet means there is no "Cameras" section
	    Set<String> keys = cfg == null ? Collections.<String>emptySet() : cfg.getKeys(false);
	    for(String key: keys) {
	    	// Only slots 0 to 35 lie above the Menu row, so cameras past ID 36 get no item.
	    	if(Integer.parseInt(key) > 36) continue;
	    	ConfigurationSection cs = cfg.getConfigurationSection(key);
	    	if(cs.getString("type").equals("360")) {
	    		// Coordinates are read as whole numbers for the lore lines.
	    		int x = (int) Math.rint(cs.getInt("x"));
				int y = (int) Math.rint(cs.getInt("y"));
				int z = (int) Math.rint(cs.getInt("z"));
    			ItemStack TW1 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta sk111 = (SkullMeta)TW1.getItemMeta();
                // The click handler strips this exact "§7ID: " prefix to find the camera key, so
                // both strings must stay identical.
                sk111.setDisplayName("§7ID: " + key.toString());
                sk111.setLore(Arrays.asList(new String[] {colorize("&7360 Camera"), colorize("&aYou can view this camera!"), "", colorize("&7x: " + x), colorize("&7y: " + y), colorize("&7z: " + z)}));
                sk111.setOwner("securitycamera");
                TW1.setItemMeta((ItemMeta)sk111);
                // The slot is the camera ID minus one: camera "1" goes in slot 0 and camera "5" in
                // slot 4. Keys must parse as integers.
                this.inv2.setItem(Integer.parseInt(key.toString()) - 1, TW1);
	    	}
	    	if(cs.getString("type").equals("normal")) {
	    		int x = (int) Math.rint(cs.getInt("x"));
				int y = (int) Math.rint(cs.getInt("y"));
				int z = (int) Math.rint(cs.getInt("z"));
    			ItemStack TW1 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta sk111 = (SkullMeta)TW1.getItemMeta();
                sk111.setDisplayName("§7ID: " + key.toString());
                sk111.setLore(Arrays.asList(new String[] {colorize("&7Normal Camera"), colorize("&cYou can't view this camera!"), "", colorize("&7x: " + x), colorize("&7y: " + y), colorize("&7z: " + z)}));
                sk111.setOwner("securitycamera");
                TW1.setItemMeta((ItemMeta)sk111);
                this.inv2.setItem(Integer.parseInt(key.toString()) - 1, TW1);
	    	}
	    	if(cs.getString("type").equals("night")) {
	    		int x = (int) Math.rint(cs.getInt("x"));
				int y = (int) Math.rint(cs.getInt("y"));
				int z = (int) Math.rint(cs.getInt("z"));
    			ItemStack TW1 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta sk111 = (SkullMeta)TW1.getItemMeta();
                sk111.setDisplayName("§7ID: " + key.toString());
                sk111.setLore(Arrays.asList(new String[] {colorize("&7Night Vision Camera"), colorize("&aYou can view this camera!"), "", colorize("&7x: " + x), colorize("&7y: " + y), colorize("&7z: " + z)}));
                sk111.setOwner("nightviewhead");
                TW1.setItemMeta((ItemMeta)sk111);
                this.inv2.setItem(Integer.parseInt(key.toString()) - 1, TW1);
	    	}
	    }
		ItemStack blackwool = new ItemStack(Material.BARRIER, 1, DyeColor.RED.getData());
		ItemMeta bwm = blackwool.getItemMeta();
		bwm.setDisplayName(colorize("&cClose"));
		blackwool.setItemMeta(bwm);
		ItemStack blackwool1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.WHITE.getData());
		ItemMeta bwm1 = blackwool1.getItemMeta();
		bwm1.setDisplayName(colorize("&7Menu"));
		blackwool1.setItemMeta(bwm1);
		// Slot 49 holds Close; slots 36 to 44 form a row of Menu panes.
		this.inv2.setItem(49, blackwool);
		this.inv2.setItem(44, blackwool1);
		this.inv2.setItem(43, blackwool1);
		this.inv2.setItem(42, blackwool1);
		this.inv2.setItem(41, blackwool1);
		this.inv2.setItem(40, blackwool1);
		this.inv2.setItem(39, blackwool1);
		this.inv2.setItem(38, blackwool1);
		this.inv2.setItem(37, blackwool1);
		this.inv2.setItem(36, blackwool1);
		// Every instance registers itself, so each one receives click events; each handles only
		// clicks in its own inventory.
		Bukkit.getServer().getPluginManager().registerEvents((Listener)this, plugin);
	}

	public void show(Player player) {
		player.openInventory(this.inv2);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player player = (Player)e.getWhoClicked();
		// Only clicks in this viewer's own inventory are handled here.
		if(!e.getInventory().equals(this.inv2))
			return;
		if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName())
			return;
		// Matched by substring, so any item whose name contains "Close" or "Menu" closes the view.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Close") || e.getCurrentItem().getItemMeta().getDisplayName().contains("Menu")) {
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
		}else {
			ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("Cameras");
			ConfigurationSection cs = cfg == null ? null : cfg.getConfigurationSection(e.getCurrentItem().getItemMeta().getDisplayName().replace("§7ID: ", ""));
			// No camera has this ID, so the click is left uncancelled.
			if(cs == null)
				return;
			// Normal cameras cannot be viewed, so the click is cancelled and the menu closed.
			if(cs.getString("type").equals("normal")) {
				player.sendMessage(colorize("&cYou can't view this camera!"));
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				return;
			}else if(cs.getString("type").equals("360")) {
		    String wo = cs.getString("world");
			int x = cs.getInt("x");
			int y = cs.getInt("y");
			int z = cs.getInt("z");
			Location loc = new Location(Bukkit.getWorld(wo), x, y, z);
			// Records the player's current position before lookInCamera is called.
			LastLocation.insertNextLocation(player);
			ListenersClass.lookInCamera(loc, player);
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
			}
			if(cs.getString("type").equals("night")) {
			    String wo = cs.getString("world");
				int x = cs.getInt("x");
				int y = cs.getInt("y");
				int z = cs.getInt("z");
				Location loc = new Location(Bukkit.getWorld(wo), x, y, z);
				LastLocation.insertNextLocation(player);
				ListenersClass.lookInNightCamera(loc, player);
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				}
		}
	}
}
