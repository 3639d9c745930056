/*
 * Records a new camera in the plugin config and then builds it in the world in one of three
 * styles. Each method takes the lowest free numeric key under the Cameras section and writes the
 * position, world name, type and name there. It saves the config before touching the world. The
 * simple and night methods hand placement to the camera package's spawner, while the model method
 * stacks its own invisible armor stands. All three then play a cloud effect and send the prefixed
 * spawn message. The Location passed in is shifted in place, so callers get it back moved.
 */
package me.RaltaRa.BetterCams.placement;

import me.RaltaRa.BetterCams.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.EulerAngle;

/**
 * Holds only static methods, which share the Cameras config section through Main.plugin.
 */
public final class CameraSpawner {

        /**
         * Registers a camera and places it with placeSecurityCamera. Type and name are stored as
         * given, with no check against the types ViewerMenu shows (360, normal, night); location
         * must have a world, since its name is stored.
         */
        public static void addSimpleCamera(Location location, String type, Player player, String name) {
            // The section is created on first use, so a config with no Cameras section still
            // works. The new section lives only in memory until saveConfig runs.
            ConfigurationSection cameras = Main.plugin.getConfig().getConfigurationSection("Cameras");
            if (cameras == null) {
                cameras = Main.plugin.getConfig().createSection("Cameras");
            }
            // The new key is the lowest free one: with keys "1" and "3" present, the next section
            // is "2".
            int id = 0;
            while (cameras.contains(String.valueOf(id+1))) id++;

            // ViewerMenu reads exactly these keys back (x, y, z, world, type), so renaming one
            // here breaks the menu.
            ConfigurationSection currentConfig = cameras.createSection(String.valueOf(id+1));
            currentConfig.set("x", location.getX());
            currentConfig.set("y", location.getY());
            currentConfig.set("z", location.getZ());
            currentConfig.set("world", location.getWorld().getName());
            currentConfig.set("type", type);
            currentConfig.set("name", name);
            // The record is written to disk before any entity is spawned.
            Main.plugin.saveConfig();

            // This call gets location before the effect call below shifts it, so the camera sits
            // at the unshifted point.
            me.RaltaRa.BetterCams.camera.CameraSpawner.placeSecurityCamera(location);

            // add moves location itself, so the caller's Location ends one block higher. The cloud
            // is 100 particles spread by offsets 0.3, 0.5 and 0.3 around that point.
            location.getWorld().spigot().playEffect(location.add(0.0D, 1.0D, 0.0D), org.bukkit.Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
            // The Prefix and Spawn texts are joined by a space, and & color codes become
            // section-sign codes.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)Main.messages.get("Prefix") + " " + (String)Main.messages.get("Spawn")));

        }

    /**
     * Stores the same record as addSimpleCamera but builds the model itself from four
     * gravity-free, invisible stands named NCam. Three are small and wear the coal block; one is
     * full size, wears the SecurityCamera head and is tilted to the player's eye pitch.
     */
    public static void addCameraWithModel(Location location, String type, Player player, String name) {
        ConfigurationSection cameras = Main.plugin.getConfig().getConfigurationSection("Cameras");
        if (cameras == null) {
            cameras = Main.plugin.getConfig().createSection("Cameras");
        }
        int id = 0;
        while (cameras.contains(String.valueOf(id+1))) id++;

        ConfigurationSection currentConfig = cameras.createSection(String.valueOf(id+1));
        currentConfig.set("x", location.getX());
        currentConfig.set("y", location.getY());
        currentConfig.set("z", location.getZ());
        currentConfig.set("world", location.getWorld().getName());
        currentConfig.set("type", type);
        currentConfig.set("name", name);
        Main.plugin.saveConfig();

        // loc is the same object as location, so every loc.add below also moves location.
        Player p = player;
        Location loc = location;

        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        SkullMeta skullMeta = (SkullMeta)head.getItemMeta();
        skullMeta.setOwner("SecurityCamera");
        head.setItemMeta(skullMeta);

        ItemStack circuitIron = new ItemStack(Material.COAL_BLOCK, 1, (short)1);

        World world = loc.getWorld();

        // Eye pitch and yaw come in degrees; EulerAngle takes radians.
        double pitch = Math.toRadians(p.getEyeLocation().getPitch());
        double yaw = Math.toRadians(p.getEyeLocation().getYaw());
        double roll = Math.toRadians(0);

        EulerAngle angle0 = new EulerAngle(pitch, yaw, roll);

        // Each spawn call moves loc, so the stands stack relative to the previous one
        ArmorStand as1 = (ArmorStand)world.spawnEntity(loc.add(0.0D, 0.7D, 0.0D), EntityType.ARMOR_STAND);
        as1.setHelmet(circuitIron);
        as1.setSmall(true);
        as1.setGravity(false);
        as1.setCustomName("NCam");
        as1.setVisible(false);
        // With the earlier +0.7, as5 sits 1.0 above the start and as6 sits 0.9 above it, because
        // add is applied to the already moved loc.
        ArmorStand as5 = (ArmorStand)world.spawnEntity(loc.add(0.0D, 0.3D, 0.0D), EntityType.ARMOR_STAND);
        ArmorStand as6 = (ArmorStand)world.spawnEntity(loc.add(0.0D, -0.1D, 0.0D), EntityType.ARMOR_STAND);
        as5.setHelmet(circuitIron);
        as5.setSmall(true);
        as5.setGravity(false);
        as5.setCustomName("NCam");
        as5.setVisible(false);
        as6.setHelmet(circuitIron);
        as6.setSmall(true);
        as6.setGravity(false);
        as6.setCustomName("NCam");
        as6.setVisible(false);
        // This drops 1.2 from the last stand, so the head stand is 0.3 below the original point
        // (0.7 + 0.3 - 0.1 - 1.2 = -0.3).
        ArmorStand as2 = (ArmorStand)world.spawnEntity(loc.add(0.0D, -1.2D, 0.0D), EntityType.ARMOR_STAND);
        as2.setHelmet(head);
        as2.setGravity(false);
        // The stand already faces the player's yaw, so the head only takes the pitch.
        as2.setHeadPose(new EulerAngle(pitch, 0.0D, 0.0D));
        as2.setCustomName("NCam");
        as2.setVisible(false);


        // location is already at -0.3 here, so the cloud appears 0.7 above the original point, not
        // 1.0 as in the other two methods.
        location.getWorld().spigot().playEffect(location.add(0.0D, 1.0D, 0.0D), org.bukkit.Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)Main.messages.get("Prefix") + " " + (String)Main.messages.get("Spawn")));

    }

    /**
     * Stores the same record as the other methods; placeLoweredNiCamera receives the location
     * before the effect call shifts it.
     */
    public static void addNightCamera(Location location, String type, Player player, String name) {
        ConfigurationSection cameras = Main.plugin.getConfig().getConfigurationSection("Cameras");
        if (cameras == null) {
            cameras = Main.plugin.getConfig().createSection("Cameras");
        }
        int id = 0;
        while (cameras.contains(String.valueOf(id+1))) id++;

        ConfigurationSection currentConfig = cameras.createSection(String.valueOf(id+1));
        currentConfig.set("x", location.getX());
        currentConfig.set("y", location.getY());
        currentConfig.set("z", location.getZ());
        currentConfig.set("world", location.getWorld().getName());
        currentConfig.set("type", type);
        currentConfig.set("name", name);
        Main.plugin.saveConfig();

        me.RaltaRa.BetterCams.camera.CameraSpawner.placeLoweredNiCamera(location);

        location.getWorld().spigot().playEffect(location.add(0.0D, 1.0D, 0.0D), org.bukkit.Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String)Main.messages.get("Prefix") + " " + (String)Main.messages.get("Spawn")));

    }

}
