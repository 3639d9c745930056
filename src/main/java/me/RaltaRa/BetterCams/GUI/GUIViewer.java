/*
 * Builds a 54-slot chest menu that lists stored cameras and reacts to clicks in it. The
 * constructor reads the Cameras section once. It puts a head for each camera ID up to 36 into slot
 * ID minus one, fills slots 36 to 44 with Menu panes and slot 49 with a Close barrier, then
 * registers itself for click events. The menu is a snapshot, so cameras added later appear only in
 * a newly built viewer. A click on a viewable camera records the player's location through
 * LastLocation and passes the camera's location to a ListenersClass view method.
 */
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
	 * Each viewer owns one inventory, and click handling compares against this exact object, which
	 * tells this menu apart from others with the same title.
	 */
	private Inventory inventory = Bukkit.getServer().createInventory(null, 54, "Camera Viewer");

	public GUIViewer(Plugin plugin) {
		ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("Cameras");
		// No cameras placed yet means there is no "Cameras" section
	    Set<String> keys = cfg == null ? Collections.<String>emptySet() : cfg.getKeys(false);
	    for(String key: keys) {
	    	// Only slots 0 to 35 lie above the Menu row, so cameras past ID 36 get no item.
	    	if(Integer.parseInt(key) > 36) continue;
	    	ConfigurationSection cs = cfg.getConfigurationSection(key);
	    	// The three type checks are independent, so a camera whose type is none of 360, normal
	    	// or night gets no item and its slot stays empty.
	    	if(cs.getString("type").equals("360")) {
	    		int x = (int) Math.rint(cs.getInt("x"));
				int y = (int) Math.rint(cs.getInt("y"));
				int z = (int) Math.rint(cs.getInt("z"));
    			ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta meta = (SkullMeta)item.getItemMeta();
                // The click handler strips this exact prefix to recover the config key, so the two
                // must stay in step.
                meta.setDisplayName("§7ID: " + key);
                meta.setLore(Arrays.asList(new String[] {colorize("&7360 Camera"), colorize("&aYou can view this camera!"), "", colorize("&7x: " + x), colorize("&7y: " + y), colorize("&7z: " + z)}));
                meta.setOwner("securitycamera");
                item.setItemMeta(meta);
                // ID 1 goes to slot 0 and ID 36 to slot 35, the last slot above the Menu row.
                this.inventory.setItem(Integer.parseInt(key) - 1, item);
	    	}
	    	if(cs.getString("type").equals("normal")) {
	    		int x = (int) Math.rint(cs.getInt("x"));
				int y = (int) Math.rint(cs.getInt("y"));
				int z = (int) Math.rint(cs.getInt("z"));
    			ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta meta = (SkullMeta)item.getItemMeta();
                meta.setDisplayName("§7ID: " + key);
                meta.setLore(Arrays.asList(new String[] {colorize("&7Normal Camera"), colorize("&cYou can't view this camera!"), "", colorize("&7x: " + x), colorize("&7y: " + y), colorize("&7z: " + z)}));
                meta.setOwner("securitycamera");
                item.setItemMeta(meta);
                this.inventory.setItem(Integer.parseInt(key) - 1, item);
	    	}
	    	if(cs.getString("type").equals("night")) {
	    		int x = (int) Math.rint(cs.getInt("x"));
				int y = (int) Math.rint(cs.getInt("y"));
				int z = (int) Math.rint(cs.getInt("z"));
    			ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta meta = (SkullMeta)item.getItemMeta();
                meta.setDisplayName("§7ID: " + key);
                meta.setLore(Arrays.asList(new String[] {colorize("&7Night Vision Camera"), colorize("&aYou can view this camera!"), "", colorize("&7x: " + x), colorize("&7y: " + y), colorize("&7z: " + z)}));
                // Night cameras use a different skull owner, so their head shows a different skin
                // from the other two types.
                meta.setOwner("nightviewhead");
                item.setItemMeta(meta);
                this.inventory.setItem(Integer.parseInt(key) - 1, item);
	    	}
	    }
		ItemStack exit = new ItemStack(Material.BARRIER, 1, DyeColor.RED.getData());
		ItemMeta exitMeta = exit.getItemMeta();
		exitMeta.setDisplayName(colorize("&cClose"));
		exit.setItemMeta(exitMeta);
		ItemStack window = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.WHITE.getData());
		ItemMeta windowMeta = window.getItemMeta();
		windowMeta.setDisplayName(colorize("&7Menu"));
		window.setItemMeta(windowMeta);
		// Slot 49 is the middle of the bottom row, and slots 36 to 44 form the fifth row.
		this.inventory.setItem(49, exit);
		this.inventory.setItem(44, window);
		this.inventory.setItem(43, window);
		this.inventory.setItem(42, window);
		this.inventory.setItem(41, window);
		this.inventory.setItem(40, window);
		this.inventory.setItem(39, window);
		this.inventory.setItem(38, window);
		this.inventory.setItem(37, window);
		this.inventory.setItem(36, window);
		// Every instance registers itself, so each one receives click events; each handles only
		// clicks in its own inventory.
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public void show(Player player) {
		player.openInventory(this.inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player player = (Player)e.getWhoClicked();
		// Only clicks in this viewer's own inventory are handled here.
		if(!e.getInventory().equals(this.inventory))
			return;
		// Empty slots and items without a display name return before the event is cancelled.
		if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName())
			return;
		// Matching is by substring, and camera names of the form ID: n contain neither word.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Close") || e.getCurrentItem().getItemMeta().getDisplayName().contains("Menu")) {
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
		}else {
			ConfigurationSection cfg = Main.plugin.getConfig().getConfigurationSection("Cameras");
			// Removing the prefix turns a name like ID: 5 into the config key 5, and a missing
			// section or key ends handling.
			ConfigurationSection cs = cfg == null ? null : cfg.getConfigurationSection(e.getCurrentItem().getItemMeta().getDisplayName().replace("§7ID: ", ""));
			if(cs == null)
				return;
			// Normal cameras are listed but refused: the player gets a message and the menu
			// closes.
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
			// The player's position is stored before the view call, so the saved spot is where
			// they stood while the menu was open.
			LastLocation.insertNextLocation(player);
			ListenersClass.lookInCamera(loc, player);
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
			}
			// This check follows the chain rather than joining it, and a type matching none of the
			// three leaves the click uncancelled and the menu open.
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
