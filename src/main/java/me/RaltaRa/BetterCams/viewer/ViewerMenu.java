/*
 * Builds a 54-slot chest menu of configured cameras and turns clicks in it into camera viewing.
 * The constructor reads the Cameras section once, puts one head per camera at slot id minus one,
 * adds a filler row and a close button, and registers the instance as a listener. openViewer only
 * shows that prebuilt inventory, so later config changes appear only in a newly built menu. On a
 * click the handler maps the item's display name back to a config key and refuses normal cameras.
 * For 360 and night cameras it updates LastLocation before handing the player to ListenersClass.
 */
package me.RaltaRa.BetterCams.viewer;

import java.util.Arrays;
import java.util.Collections;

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

public class ViewerMenu implements Listener {

    /**
     * This is filled once by the Plugin constructor and shared by every player who opens this
     * menu. The click handler compares against it to tell this menu from other inventories.
     */
    private Inventory viewerInventory;

    /**
     * Every caller gets the same inventory object; it is null if the no-argument constructor built
     * this menu.
     */
    public final void openViewer(Player player) {
        player.openInventory(viewerInventory);
    }

    /**
     * plugin is used only to register the listener; cameras are read through Main.plugin.
     */
    public ViewerMenu(Plugin plugin) {
        viewerInventory = Bukkit.getServer().createInventory(null, 54, "Camera Viewer");

        ConfigurationSection cameras = Main.plugin.getConfig().getConfigurationSection("Cameras");

        // With no Cameras section the menu holds only the filler row and the close button. Keys
        // must be integers, or parseInt throws and construction fails.
        for (String cameraId : cameras == null ? Collections.<String>emptySet() : cameras.getKeys(false)) {
            // Slots 36 and up hold the filler row and the close button.
            if (Integer.parseInt(cameraId) > 36) continue;
            ConfigurationSection camera = cameras.getConfigurationSection(cameraId);
            // Every camera section needs a type string. Types other than 360, normal and night
            // leave their slot empty.
            if (camera.getString("type").equals("360")) {
                int x = (int) Math.rint(camera.getInt("x"));
                int y = (int) Math.rint(camera.getInt("y"));
                int z = (int) Math.rint(camera.getInt("z"));

                ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta meta = (SkullMeta)item.getItemMeta();
                // The click handler gets the config key back by stripping this exact prefix, so
                // the two must change together.
                meta.setDisplayName("§7ID: " + cameraId.toString());
                meta.setLore(Arrays.asList(new String[] { Main.colorize("&7360 Camera"), Main.colorize("&aYou can view this camera!"), "",
                        Main.colorize("&7x: " + x), Main.colorize("&7y: " + y), Main.colorize("&7z: " + z) }));
                meta.setOwner("securitycamera");
                item.setItemMeta(meta);
                // Key 1 lands in slot 0 and key 36 in slot 35, the last slot above the filler row.
                viewerInventory.setItem(Integer.parseInt(cameraId.toString()) - 1, item);
            }
            if (camera.getString("type").equals("normal")) {
                int x = (int) Math.rint(camera.getInt("x"));
                int y = (int) Math.rint(camera.getInt("y"));
                int z = (int) Math.rint(camera.getInt("z"));

                ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta meta = (SkullMeta)item.getItemMeta();
                meta.setDisplayName("§7ID: " + cameraId.toString());
                meta.setLore(Arrays.asList(new String[] { Main.colorize("&7Normal Camera"), Main.colorize("&cYou can't view this camera!"), "",
                        Main.colorize("&7x: " + x), Main.colorize("&7y: " + y), Main.colorize("&7z: " + z) }));
                meta.setOwner("securitycamera");
                item.setItemMeta(meta);
                viewerInventory.setItem(Integer.parseInt(cameraId.toString()) - 1, item);
            }
            if (camera.getString("type").equals("night")) {
                int x = (int) Math.rint(camera.getInt("x"));
                int y = (int) Math.rint(camera.getInt("y"));
                int z = (int) Math.rint(camera.getInt("z"));

                ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
                SkullMeta meta = (SkullMeta)item.getItemMeta();
                meta.setDisplayName("§7ID: " + cameraId.toString());
                meta.setLore(Arrays.asList(new String[] { Main.colorize("&7Night Vision Camera"), Main.colorize("&aYou can view this camera!"), "",
                        Main.colorize("&7x: " + x), Main.colorize("&7y: " + y), Main.colorize("&7z: " + z) }));
                // Night cameras show a different head owner than the other two types.
                meta.setOwner("nightviewhead");
                item.setItemMeta(meta);
                viewerInventory.setItem(Integer.parseInt(cameraId.toString()) - 1, item);
            }
        }

        // The click handler treats any display name containing Close or Menu as this button or a
        // filler pane and closes the menu. Slots 45-48 and 50-53 stay empty.
        ItemStack exit = new ItemStack(Material.BARRIER, 1, DyeColor.RED.getDyeData());
        ItemMeta exitMeta = exit.getItemMeta();
        exitMeta.setDisplayName(Main.colorize("&cClose"));
        exit.setItemMeta(exitMeta);

        ItemStack window = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.WHITE.getData());
        ItemMeta windowMeta = window.getItemMeta();
        windowMeta.setDisplayName(Main.colorize("&7Menu"));
        window.setItemMeta(windowMeta);

        // The close button and the filler row 36-44 are set after the loop, below the cameras.
        viewerInventory.setItem(49, exit);

        viewerInventory.setItem(44, window);
        viewerInventory.setItem(43, window);
        viewerInventory.setItem(42, window);
        viewerInventory.setItem(41, window);
        viewerInventory.setItem(40, window);
        viewerInventory.setItem(39, window);
        viewerInventory.setItem(38, window);
        viewerInventory.setItem(37, window);
        viewerInventory.setItem(36, window);
        // Registration happens in the constructor, so each new ViewerMenu adds one more listener.
        Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    private void onInventoryClick(InventoryClickEvent e) {
        // The cast assumes whoever clicked is a player.
        Player p = (Player)e.getWhoClicked();
        // Each menu registers itself, so it handles only clicks in its own inventory.
        if(e.getInventory().equals(this.viewerInventory))
        {
            // Empty slots and unnamed items return before cancelling, so those clicks go through
            // unchanged.
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName())
            {
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Close") || e.getCurrentItem().getItemMeta().getDisplayName().contains("Menu"))
            {
                e.setCancelled(true);
                e.getWhoClicked().closeInventory();
                return;
            }
            ConfigurationSection cameras = Main.plugin.getConfig().getConfigurationSection("Cameras");

            // Stripping the prefix turns "§7ID: 5" back into key "5". If that camera was removed
            // from the config after the menu was built, the lookup is null and the click is left
            // uncancelled.
            ConfigurationSection camera = cameras == null ? null : cameras.getConfigurationSection(e.getCurrentItem().getItemMeta().getDisplayName().replace("§7ID: ", ""));
            if (camera == null) {
                return;
            }
            // A normal camera closes the menu with a refusal message and no view.
            if (camera.getString("type").equals("normal")) {
                p.sendMessage(Main.colorize("&cYou can't view this camera!"));
                e.setCancelled(true);
                e.getWhoClicked().closeInventory();
                return;
            }
            // 360 and night cameras both record the player's place and enter the camera.
            if (camera.getString("type").equals("360")) {
            String worldname = camera.getString("world");

            // getInt reads the stored coordinates as whole numbers, so any fraction saved by the
            // spawner is not used for the view point.
            int x = camera.getInt("x");
            int y = camera.getInt("y");
            int z = camera.getInt("z");

            // Bukkit.getWorld returns null when no loaded world has that name.
            Location cameraLoc = new Location(Bukkit.getWorld(worldname), x, y, z);
                LastLocation.insertNextLocation(p);
                ListenersClass.lookInCamera(cameraLoc, p);

            e.setCancelled(true);
            e.getWhoClicked().closeInventory();
            }
            if (camera.getString("type").equals("night")) {
                String worldname = camera.getString("world");

                int x = camera.getInt("x");
                int y = camera.getInt("y");
                int z = camera.getInt("z");

                Location cameraLoc = new Location(Bukkit.getWorld(worldname), x, y, z);
                LastLocation.insertNextLocation(p);
                // Same steps as the 360 branch, except the view goes through lookInNightCamera.
                ListenersClass.lookInNightCamera(cameraLoc, p);

                e.setCancelled(true);
                e.getWhoClicked().closeInventory();
            }
        }

    }

    /**
     * This constructor leaves viewerInventory unset and registers no listener; only the Plugin
     * constructor builds the menu.
     */
    public ViewerMenu() {}
}
