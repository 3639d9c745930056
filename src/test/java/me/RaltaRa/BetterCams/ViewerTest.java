/*
 * Exercises the camera viewer: a compass with the viewer's name opens an inventory listing
 * cameras, a click on a 360 or night camera saves the player's location, shows loading titles and
 * after 200 ticks moves him into the camera with potion effects, and sneaking takes him out again.
 * openViewer sets up three cameras and the open menu; click fires an inventory click on a slot of
 * whatever inventory Steve has open. Ticks are advanced by hand to reach the moment of entry.
 */
package me.RaltaRa.BetterCams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import stubserver.StubPlayer;

public class ViewerTest extends PluginTestBase {
    private StubPlayer steve;

    /** Cameras 1 (360) at 10.5 64 10.5, 2 (normal), 3 (night); Steve then stands at 0.5 64 0.5 and opens the viewer. */
    private Inventory openViewer() {
        // Cameras are made at 10.5 64 10.5; Steve is then moved to 0.7 64 0.7, the spot that
        // entering a camera saves.
        steve = join("Steve", true, 10.5, 10.5);
        run(steve, "/bcam create 360 lobby");
        run(steve, "/bcam create normal door");
        run(steve, "/bcam create night yard");
        steve.teleport(new Location(server.getWorld(), 0.7, 64, 0.7));
        ItemStack viewer = new ItemStack(Material.COMPASS, 1, (short) 0);
        ItemMeta meta = viewer.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&eCamera Viewer"));
        viewer.setItemMeta(meta);
        steve.getInventory().setItemInHand(viewer);
        // Right-clicking air with the compass in hand leaves the viewer as Steve's open inventory.
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        return steve.getOpenInventory();
    }

    private InventoryClickEvent click(int slot) {
        return call(new InventoryClickEvent(steve, steve.getOpenInventory(), slot));
    }

    @Test
    public void theViewerItemOpensTheCameraViewer() {
        Inventory inventory = openViewer();
        assertEquals("Camera Viewer", inventory.getName());
        // Slot 0 holds camera ID 1; its lore starts with the type and has x at index 3 as a whole
        // number, 10.5 giving 10.
        assertEquals("§7ID: 1", inventory.getItem(0).getItemMeta().getDisplayName());
        assertEquals("§7360 Camera", inventory.getItem(0).getItemMeta().getLore().get(0));
        assertEquals("§7x: 10", inventory.getItem(0).getItemMeta().getLore().get(3));
        assertEquals("§7Normal Camera", inventory.getItem(1).getItemMeta().getLore().get(0));
        // The night camera in slot 2 shows as a skull; slot 3 is empty with only three cameras.
        assertEquals(Material.SKULL_ITEM, inventory.getItem(2).getType());
        assertNull(inventory.getItem(3));
        // Slots 36 to 44 form a row of menu panes, and slot 49 holds the barrier that closes the
        // menu.
        for (int slot = 36; slot <= 44; slot++) {
            assertEquals("§7Menu", inventory.getItem(slot).getItemMeta().getDisplayName());
        }
        assertEquals(Material.BARRIER, inventory.getItem(49).getType());
        // An entry with ID 55 and only a type, set straight into the config, must not displace the
        // menu pane in slot 44 when the viewer is reopened.
        plugin.getConfig().set("Cameras.55.type", "360");
        steve.closeInventory();
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        assertEquals("§7Menu", steve.getOpenInventory().getItem(44).getItemMeta().getDisplayName());
    }

    @Test
    public void anotherItemOpensNothing() {
        steve = join("Steve", true, 0.5, 0.5);
        steve.getInventory().setItemInHand(new ItemStack(Material.COAL_BLOCK, 1, (short) 0));
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        steve.getInventory().setItemInHand(null);
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        // Neither a coal block nor an empty hand opens any inventory.
        assertNull(steve.getOpenInventory());
    }

    @Test
    public void a360CameraIsEnteredAfterTenLoadingTitles() {
        openViewer();
        // A second right-click with the compass opens the viewer afresh before the click.
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        assertTrue(click(0).isCancelled());
        assertNull(steve.getOpenInventory());
        // Steve's position before entering, x 0.7, is saved under lastPlayerLocation.Steve.
        assertEquals(0.7, (Double) plugin.getConfig().get("lastPlayerLocation.Steve.x"), 0);
        // At 199 ticks all ten loading titles have been shown but Steve is not yet in the camera,
        // as the missing slowness shows.
        server.getScheduler().tick(199);
        assertEquals(10, steve.getTitles().size());
        assertFalse(steve.hasPotionEffect(PotionEffectType.SLOW));
        server.getScheduler().tick(1);
        // On tick 200 Steve lands one block lower on each axis than the camera: 10.5 - 1 = 9.5 and
        // 64 - 1 = 63, facing yaw 0 and pitch 0.
        assertEquals("world 9.50 63.00 9.50 yaw 0.0 pitch 0.0", steve.getLocation().toString());
        assertTrue(steve.hasPotionEffect(PotionEffectType.BLINDNESS) && steve.hasPotionEffect(PotionEffectType.SLOW)
                && steve.hasPotionEffect(PotionEffectType.INVISIBILITY));
        // A 360 camera gives no night vision; a fly speed of 0 with flying on holds Steve in
        // place.
        assertFalse(steve.hasPotionEffect(PotionEffectType.NIGHT_VISION));
        assertEquals(0F, steve.getFlySpeed(), 0);
        assertTrue(steve.isFlying());
        assertTrue(steve.getMessages().contains("§eNow you are in the camera!"));
        server.getScheduler().tick(5);
        // Inside the camera the view turns 1 degree a tick: 0 + 5 = 5.
        assertEquals(5F, steve.getLocation().getYaw(), 0);
    }

    @Test
    public void theOlderMenuOpensTheChosenCamera() {
        steve = join("Steve", true, 10.5, 10.5);
        run(steve, "/bcam create 360 lobby");
        // ViewerMenu opens a menu directly; clicking its slot 0 leads to the same entry after 200
        // ticks.
        new me.RaltaRa.BetterCams.viewer.ViewerMenu(plugin).openViewer(steve);
        assertTrue(click(0).isCancelled());
        server.getScheduler().tick(200);
        assertEquals("world 9.50 63.00 9.50 yaw 0.0 pitch 0.0", steve.getLocation().toString());
    }

    @Test
    public void aNightCameraAddsNightVision() {
        openViewer();
        click(2);
        server.getScheduler().tick(200);
        // A night camera adds night vision, and Steve is put on Main.inCamera.
        assertTrue(steve.hasPotionEffect(PotionEffectType.NIGHT_VISION) && steve.hasPotionEffect(PotionEffectType.INVISIBILITY));
        assertTrue(Main.inCamera.contains(steve));
    }

    @Test
    public void aNormalCameraIsRefusedAndCloseCloses() {
        openViewer();
        // A normal camera can't be viewed: the click is cancelled, Steve is told so and the menu
        // closes.
        assertTrue(click(1).isCancelled());
        assertEquals("§cYou can't view this camera!", last(steve));
        assertNull(steve.getOpenInventory());
        // Right-clicking a block opens the viewer too, so slot 49 can then be clicked.
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        assertTrue(click(49).isCancelled());
        assertNull(steve.getOpenInventory());
        server.getScheduler().tick(200);
        // Neither the refused click nor the close started a loading sequence, as no titles came in
        // 200 ticks.
        assertTrue(steve.getTitles().isEmpty());
    }

    @Test
    public void sneakingLeavesTheCameraAndQuittingClearsTheLists() {
        openViewer();
        click(0);
        server.getScheduler().tick(200);
        // The sneak-on event alone takes Steve off Main.inCamera.
        call(new PlayerToggleSneakEvent(steve, true));
        steve.setSneaking(true);
        assertFalse(Main.inCamera.contains(steve));
        call(new PlayerToggleSneakEvent(steve, false));
        // After the sneak-off event Steve is back at the saved spot rounded down to the block, 0.7
        // to 0, with yaw and pitch reset, all effects gone, fly speed back at 0.1 and flight no
        // longer allowed.
        assertEquals("world 0.00 64.00 0.00 yaw 0.0 pitch 0.0", steve.getLocation().toString());
        assertTrue(steve.getActivePotionEffects().isEmpty());
        assertEquals(0.1F, steve.getFlySpeed(), 0);
        assertFalse(steve.getAllowFlight());
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        click(0);
        // Entering again: one tick past the entry plus five more, so the yaw reads 1 + 5 = 6.
        server.getScheduler().tick(201);
        server.getScheduler().tick(5);
        assertEquals(6F, steve.getLocation().getYaw(), 0);
        PlayerMoveEvent blocked = new PlayerMoveEvent(steve, steve.getLocation(), new Location(server.getWorld(), 5, 64, 5));
        blocked.setCancelled(true);
        // A move already cancelled elsewhere stays cancelled.
        assertTrue(call(blocked).isCancelled());
        Main.inCameraN.add(steve);
        // For a player on Main.inCameraN this move is cancelled.
        assertTrue(call(new PlayerMoveEvent(steve, steve.getLocation(), new Location(server.getWorld(), 5, 64, 5))).isCancelled());
        // Quitting takes Steve off Main.inCameraN.
        server.quit(steve);
        assertFalse(Main.inCameraN.contains(steve));
    }
}
