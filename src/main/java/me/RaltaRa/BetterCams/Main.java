/*
 * Places and tracks camera props on a Bukkit server, each made of invisible, gravity-free armor
 * stands whose custom names mark them, and records each placement under a numbered key in the
 * plugin config. On enable it registers listeners, merges default chat messages into messages.yml
 * and loads them into a static map. It then rebuilds every camera found in loaded worlds,
 * replacing its marked stands with a fresh set from CameraSpawner. The /bcam command creates,
 * removes and lists config entries, and its reload and debug options disable and re-enable the
 * plugin so that this startup pass runs again. Two event handlers open the viewer GUI for a
 * configured held item and block right-clicks on camera stands.
 */
package me.RaltaRa.BetterCams;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import me.RaltaRa.BetterCams.camera.CameraSpawner;
import me.RaltaRa.BetterCams.GUI.GUIViewer;
import me.RaltaRa.BetterCams.Listeners.ListenersClass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.EulerAngle;

/**
 * Acts both as the plugin entry point and as a listener, so onEnable registers this same instance
 * for the handlers declared below.
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * Shared static lists used by nothing in this class, kept as raw types so any object can be
     * stored in them.
     */
    public static ArrayList inCameraN = new ArrayList();
    public static ArrayList inCamera = new ArrayList();
    /**
     * Set in onEnable and again in setDefaultMessage, so static code such as the command branches
     * and checkForUpdate can reach the config and plugin description.
     */
    public static Plugin plugin;
    /**
     * Replaced with a new GUIViewer on every qualifying right-click, so it only ever refers to the
     * viewer opened most recently, by any player.
     */
    private static GUIViewer cameraViewer;
    /**
     * Message id to raw text with & colour codes, filled from the top-level keys of messages.yml
     * and read with a String cast when building replies.
     */
    public static HashMap messages = new HashMap();


    /**
     * The order matters: messages.yml must get its defaults before it is read into the map, and
     * the map must be filled before any command reply uses it.
     */
    @Override
    public void onEnable() {
        // Assigned first, because setDefaultMessage and the command handler reach the config
        // through this static field.
        plugin = this;
        Bukkit.getServer().getPluginManager().registerEvents(new ListenersClass(), this);
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        /*
      Loading Messages.yml
     */
        File messagesFile = new File(this.getDataFolder() + File.separator + "messages.yml");
        // The file is only created here; it stays empty until setDefaultMessage writes the missing
        // keys into it.
        boolean fileExists = messagesFile.exists();
        if(!fileExists) {
            try {
                messagesFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Each call reloads and rewrites the file only when its key is absent, so values a server
        // owner has already edited are kept.
        setDefaultMessage("Prefix", "&eBetterCamera&l >");
        setDefaultMessage("Spawn", "&a&lSpawned the camera!");
        setDefaultMessage("Remove", "&c&lRemoved the camera!");
        setDefaultMessage("pluginReload", "&a&lPlugin reloaded!");
        setDefaultMessage("cameraviewGiven", "&a&lYou were given an Camera Viewer!");
        setDefaultMessage("Debug", "&a&lThe cameras are succesfully debugged!");
        /*
       Removing Broken Cameras
     */
        {

            // The file is read again after the defaults are saved, so the map holds the merged
            // result: user edits plus any newly added defaults.
            FileConfiguration fc = YamlConfiguration.loadConfiguration(messagesFile);

            // The empty path names the root section, so getKeys(false) yields only the top-level
            // message ids, such as Prefix and Spawn.
            for(String key : fc.getConfigurationSection("").getKeys(false)){
                messages.put(key, fc.getString(key));
            }

            // Scans every entity in every loaded world, so only cameras in loaded chunks are
            // rebuilt at startup.
            Iterator worldIterator = Bukkit.getServer().getWorlds().iterator();

            while(worldIterator.hasNext()) {
                World w = (World)worldIterator.next();
                Iterator entityIterator = w.getEntities().iterator();

                while(entityIterator.hasNext()) {
                    Entity en = (Entity)entityIterator.next();
                    // Only armor stands are considered; the custom-name checks below sort out
                    // which part of a camera each stand is.
                    if (en.getType().equals(EntityType.ARMOR_STAND)) {
                        // A name containing BCam1 marks the anchor stand of a security camera. Its
                        // companions are killed and the whole set is spawned again at the anchor's
                        // position.
                        if(en.getCustomName() != null && en.getCustomName().contains("BCam1")) {
                            // Builds a selector tail from the anchor's block coordinates with
                            // radius 2. For an anchor at 10.7, 64.0, -3.2 it gives
                            // ",x=10,y=64,z=-4,r=2]", because getBlockX and getBlockZ round toward
                            // negative infinity.
                            final String at = ",x=" + en.getLocation().getBlockX() + ",y=" + en.getLocation().getBlockY() + ",z=" + en.getLocation().getBlockZ() + ",r=2]";
                            final String dis = "minecraft:kill @e[type=ArmorStand,name=BCam2" + at;
                            // Runs as the console, so it needs no player permission; it kills the
                            // BCam2 and BCam3 companions within two blocks of the anchor.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), dis);
                            final String dis3 = "minecraft:kill @e[type=ArmorStand,name=BCam3" + at;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), dis3);
                            // The new set is spawned before the old anchor is removed, using the
                            // anchor's location as it was before removal.
                            CameraSpawner.placeSecurityCamera(en.getLocation());
                            // getLocation returns a new Location each time, so adding one block
                            // here shifts only the effect position and not the entity that is
                            // about to be spawned or removed.
                            en.getLocation().getWorld().spigot().playEffect(en.getLocation().add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
                            en.remove();
                        }
                        // The same rebuild for night cameras, keyed on NiCam1 with NiCam2 and
                        // NiCam3 companions and respawned through placeNiCamera.
                        if(en.getCustomName() != null && en.getCustomName().contains("NiCam1")) {
                            final String at = ",x=" + en.getLocation().getBlockX() + ",y=" + en.getLocation().getBlockY() + ",z=" + en.getLocation().getBlockZ() + ",r=2]";
                            final String dis = "minecraft:kill @e[type=ArmorStand,name=NiCam2" + at;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), dis);
                            final String dis3 = "minecraft:kill @e[type=ArmorStand,name=NiCam3" + at;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), dis3);
                            CameraSpawner.placeNiCamera(en.getLocation());
                            en.getLocation().getWorld().spigot().playEffect(en.getLocation().add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
                            en.remove();
                        }
                        // Companion stands that are still present after the radius kills, for
                        // example ones left without an anchor, are removed by their name prefix.
                        if(en.getCustomName() != null && en.getCustomName().startsWith("BCam2")) {
                            en.remove();
                        }
                        if(en.getCustomName() != null && en.getCustomName().startsWith("NiCam2")) {
                            en.remove();
                        }
                        if(en.getCustomName() != null && en.getCustomName().startsWith("NiCam3")) {
                            en.remove();
                        }
                        if(en.getCustomName() != null && en.getCustomName().startsWith("BCam3")) {
                            en.remove();
                        }
                    }
                }
            }

        // Logged only after every world has been scanned, so it marks the end of the startup
        // repair.
        this.getLogger().info(ChatColor.translateAlternateColorCodes('&', "&eBetterCamera&l >&r &aEnabled!"));
    }
    }
    @Override
    public void onDisable() {
    }

    /**
     * Opens the camera viewer when a player right-clicks, on air or on a block, while holding an
     * item that matches the configured viewer item.
     */
    @EventHandler
    private void onViewerUse(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        final ItemStack item = getConfig().getItemStack("cameraViewer.item");
        // An item matches if its material equals that of cameraViewer.item and its display name
        // contains cameraViewer.name after & codes are translated. The name test is a substring
        // test, so any extra text around the configured name still matches.
        if (player.getInventory().getItemInHand().getType() == item.getType() && player.getInventory().getItemInHand().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', getConfig().getString("cameraViewer.name"))) && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            // A new viewer is built for every use and stored in the shared static field before it
            // is shown to the clicking player.
            cameraViewer = new GUIViewer(this);
            cameraViewer.show(event.getPlayer());
        }
    }

    /**
     * Cancels right-clicks on any armor stand whose custom name contains "Cam", which covers every
     * marker used in this file (BCam, NiCam and NCam), so players cannot take the helmets off
     * camera stands.
     */
    @EventHandler
    private static void cancelCameraInteract(PlayerInteractAtEntityEvent event) {
        if(event.getRightClicked().getType() == EntityType.ARMOR_STAND) {
            if(event.getRightClicked().getCustomName().contains("Cam")) {
                event.setCancelled(true);
            }
        }
    }

    private static void checkForUpdate(Player player) {
        if (!player.isOp()) {
            return;
        }
        Player player2 = player;
        try {
            HttpURLConnection con = (HttpURLConnection)new URL("http://www.spigotmc.org/api/general.php").openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.getOutputStream().write(("key=YOUR_API_KEY&resource=YOUR_RESOURCE_ID").getBytes("UTF-8"));
            String newVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            if (newVersion.equals(plugin.getDescription().getVersion())) {
                return;
            }
            player2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7|  &e&lBetterCameras"));
            player2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7|    &7 "));
            player2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7|  &aThere is an new update ready!"));
            player2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7|  &aYou've got version " + plugin.getDescription().getVersion()));
            player2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7|  &aNewest version is " + newVersion));
            player2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7|  &aDownload at&l http://downloads.example/bettercameras"));
            player2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7|    &7 "));
        }
        catch (Exception e2) {
            player2.sendMessage("" + ChatColor.RED + "Failed to check for a update on spigot.");
            plugin.getLogger().info("Failed to check for a update on spigot.");
        }
    }

    /**
     * Writes msg under id in messages.yml only when the key is not set yet, loading and saving the
     * whole file again on each call.
     */
    private void setDefaultMessage(String id, String msg) {
        // Sets the static plugin reference here too, so it is valid even if this runs before the
        // assignment in onEnable.
        plugin = this;
        File file = new File(this.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
        if(!fc.isSet(id)) {
            fc.set(id, msg);
            try {
                fc.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Handles /bcam for players only. The argument count picks the branch: none prints the
     * credits, two or three handle create and remove, and one handles reload, list, view, help and
     * debug.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        if (commandSender instanceof Player) {
            final Player player = (Player) commandSender;
            // The command name is compared without case; for any other command, or for a
            // non-player sender, the method returns false.
            if (command.getName().equalsIgnoreCase("bcam")) {
                if(args.length == 0) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7This plugin is made by &eDevAlpha &7& &eDevBeta&7!"));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Type &e/bcam help &7for the help menu!"));
                }
                else if (args.length == 3 || args.length == 2) {
                    // create needs exactly three arguments, the camera type and a name; each type
                    // checks its own permission node before doing anything.
                    if (args.length == 3 && args[0].equalsIgnoreCase("create")) {
                        if (args[1].equalsIgnoreCase("360")) {
                            if (!player.hasPermission("BetterCamera.create.360")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                            }
                            if (player.hasPermission("BetterCamera.create.360")) {
                                Location elocation = player.getLocation();
                                String name = args[2];
                                Player p = player;
                                Location location = elocation;
                                String type = "360";
                                // Camera records live under Cameras.<id>. The section is created
                                // on first use so that getKeys below never runs on null.
                                ConfigurationSection cs = plugin.getConfig().getConfigurationSection("Cameras");
                                if (cs == null) {
                                    cs = plugin.getConfig().createSection("Cameras");
                                }

                                // Looks for the smallest positive integer not yet used as a key.
                                // With keys 1, 2 and 4 the loop stops at 3, so ids freed by remove
                                // are reused.
                                Set cameras = cs.getKeys(false);
                                // Counting starts at 1, so ids are always positive and the first
                                // camera gets 1.
                                int next = 1;
                                while (cameras.contains(String.valueOf(next))) next++;
                                ConfigurationSection cam = cs.createSection(String.valueOf(next));
                                cam.set("x", location.getX());
                                cam.set("y", location.getY());
                                cam.set("z", location.getZ());
                                cam.set("world", location.getWorld().getName());
                                cam.set("type", type);
                                cam.set("name", name);
                                // The record is saved before the stands are spawned, so it is in
                                // the config even if spawning fails afterwards.
                                plugin.saveConfig();
                                // The stored x, y and z are the player's exact position, and the
                                // camera is spawned at that same point.
                                CameraSpawner.placeSecurityCamera(location);
                                // Location.add changes the object in place, so the effect plays
                                // one block above location as it stands after the spawn call, and
                                // location keeps that offset afterwards.
                                location.getWorld().spigot().playEffect(location.add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) messages.get("Prefix") + " " + (String) messages.get("Spawn")));

                            }
                        }
                        if (args[1].equalsIgnoreCase("normal")) {
                            if (!player.hasPermission("BetterCamera.create.normal")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                            }
                            if (player.hasPermission("BetterCamera.create.normal")) {
                                Location elocation = player.getLocation();
                                String name = args[2];
                                Player p = player;
                                Location location = elocation;
                                String type = "normal";
                                ConfigurationSection cs = plugin.getConfig().getConfigurationSection("Cameras");
                                if (cs == null) {
                                    cs = plugin.getConfig().createSection("Cameras");
                                }

                                Set cameras = cs.getKeys(false);
                                int next = 1;
                                while (cameras.contains(String.valueOf(next))) next++;
                                ConfigurationSection cam = cs.createSection(String.valueOf(next));
                                cam.set("x", location.getX());
                                cam.set("y", location.getY());
                                cam.set("z", location.getZ());
                                cam.set("world", location.getWorld().getName());
                                cam.set("type", type);
                                cam.set("name", name);
                                plugin.saveConfig();
                                Player player2 = p;
                                final Location loc2 = location;
                                // A player skull item; its owner name decides which skin the head
                                // shows once it is worn as the top stand's helmet.
                                ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
                                SkullMeta meta = (SkullMeta)skull.getItemMeta();
                                meta.setOwner("SecurityCamera");
                                skull.setItemMeta(meta);
                                ItemStack ts2 = new ItemStack(Material.COAL_BLOCK, 1, (short) 1);
                                // The eye pitch in degrees is converted to radians for EulerAngle;
                                // a player looking 45 degrees down gives about 0.785.
                                double pitch = Math.toRadians((double)player2.getEyeLocation().getPitch());
                                double yaw = Math.toRadians((double)player2.getEyeLocation().getYaw());
                                EulerAngle armAng = new EulerAngle(pitch, yaw, 0.0D);
                                // loc2 is the same object as location, and each add moves it for
                                // good. The stands therefore go to +0.7, +1.0 and +0.9 above the
                                // player's feet, and the head to -0.3.
                                final ArmorStand cameraNeck = (ArmorStand)loc2.getWorld().spawnEntity(loc2.add(0.0D, 0.7D, 0.0D), EntityType.ARMOR_STAND);
                                cameraNeck.setHelmet(ts2);
                                cameraNeck.setSmall(true);
                                cameraNeck.setGravity(false);
                                cameraNeck.setCustomName("NCam");
                                cameraNeck.setVisible(false);
                                // Relative to the first stand this adds 0.3 more, so the second
                                // neck stand sits 1.0 above the starting point.
                                final ArmorStand cameraNeck2 = (ArmorStand)loc2.getWorld().spawnEntity(loc2.add(0.0D, 0.3D, 0.0D), EntityType.ARMOR_STAND);
                                // Taking 0.1 away places the third neck stand at 0.9, between the
                                // first two, so their helmets overlap and look like one column.
                                final ArmorStand  cameraNeck3 = (ArmorStand)loc2.getWorld().spawnEntity(loc2.add(0.0D, -0.1D, 0.0D), EntityType.ARMOR_STAND);
                                cameraNeck2.setHelmet(ts2);
                                cameraNeck2.setSmall(true);
                                cameraNeck2.setGravity(false);
                                cameraNeck2.setCustomName("NCam");
                                cameraNeck2.setVisible(false);
                                cameraNeck3.setHelmet(ts2);
                                cameraNeck3.setSmall(true);
                                cameraNeck3.setGravity(false);
                                cameraNeck3.setCustomName("NCam");
                                cameraNeck3.setVisible(false);
                                // Subtracting 1.2 from the 0.9 offset puts the full-size head
                                // stand 0.3 below the starting point; a non-small stand wears its
                                // helmet higher, level with the neck column.
                                final ArmorStand cameraHead = (ArmorStand)loc2.getWorld().spawnEntity(loc2.add(0.0D, -1.2D, 0.0D), EntityType.ARMOR_STAND);
                                cameraHead.setHelmet(skull);
                                cameraHead.setGravity(false);
                                // The stand already faces the player's yaw, so the head only takes the pitch.
                                cameraHead.setHeadPose(new EulerAngle(pitch, 0.0D, 0.0D));
                                cameraHead.setCustomName("NCam");
                                cameraHead.setVisible(false);
                                // After the four adds the location has a net offset of -0.3, so
                                // this extra block plays the cloud 0.7 above the player's feet.
                                location.getWorld().spigot().playEffect(location.add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) messages.get("Prefix") + " " + (String) messages.get("Spawn")));

                            } else if (args.length == 1) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cWrong args!"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cDo /bc list"));
                            }
                        }
                        if (args[1].equalsIgnoreCase("night")) {
                            if (!player.hasPermission("BetterCamera.create.night")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                            }
                            if (player.hasPermission("BetterCamera.create.night")) {
                                Location elocation = player.getLocation();
                                String name = args[2];
                                Player p = player;
                                Location location = elocation;
                                String type = "night";
                                ConfigurationSection cs = plugin.getConfig().getConfigurationSection("Cameras");
                                if (cs == null) {
                                    cs = plugin.getConfig().createSection("Cameras");
                                }

                                Set cameras = cs.getKeys(false);
                                int next = 1;
                                while (cameras.contains(String.valueOf(next))) next++;
                                ConfigurationSection cam = cs.createSection(String.valueOf(next));
                                cam.set("x", location.getX());
                                cam.set("y", location.getY());
                                cam.set("z", location.getZ());
                                cam.set("world", location.getWorld().getName());
                                cam.set("type", type);
                                cam.set("name", name);
                                plugin.saveConfig();
                                // Night cameras use the lowered spawner, with the same record
                                // format as the other types apart from type being "night".
                                CameraSpawner.placeLoweredNiCamera(location);
                                location.getWorld().spigot().playEffect(location.add(0.0D, 1.0D, 0.0D), Effect.CLOUD, 0, 0, 0.3F, 0.5F, 0.3F, 0.0F, 100, 40);
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) messages.get("Prefix") + " " + (String) messages.get("Spawn")));

                            } else if (args.length == 1) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cWrong args!"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cDo /bc list"));
                            }
                        }
                    }
                    // A missing permission is reported only when the first argument is remove;
                    // otherwise this branch does nothing for two- or three-argument input.
                    if (args[0].equalsIgnoreCase("remove") && !player.hasPermission("BetterCamera.remove")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                    } else if (args[0].equalsIgnoreCase("remove")) {
                        ConfigurationSection cs2 = plugin.getConfig().getConfigurationSection("Cameras");
                        // args[1] is the numeric id from the config, not the camera name, so /bcam
                        // list must be used to find it.
                        if (cs2 != null && cs2.contains(args[1])) {
                            ConfigurationSection cam2 = cs2.getConfigurationSection(args[1]);
                            // The stored coordinates are read as ints, and y is raised by 2 to
                            // form the search point for the nearby stands.
                            Location location10 = new Location(Bukkit.getWorld(cam2.getString("world")), (double) cam2.getInt("x"), (double) (cam2.getInt("y") + 2), (double) cam2.getInt("z"));
                            World world = location10.getWorld();
                            // The arrow only serves as an entity placed at the search point,
                            // because getNearbyEntities needs an entity to measure from.
                            final Arrow arow = world.spawnArrow(location10, location10.toVector(), 1.0f, 1.0f);
                            // Looks at entities within two blocks on each axis of the arrow. Every
                            // armor stand whose name contains Cam is removed if the recorded type
                            // is 360, normal or night, so other cameras in that box are removed as
                            // well.
                            for (final Entity pe5 : arow.getNearbyEntities(2.0, 2.0, 2.0)) {
                                if (pe5.getType() == EntityType.ARMOR_STAND && pe5.getCustomName() != null && pe5.getCustomName().contains("Cam")) {
                                    if (cam2.getString("type").equals("360")) {
                                        pe5.remove();
                                        arow.remove();
                                    }
                                    if (cam2.getString("type").equals("normal")) {
                                        pe5.remove();
                                        arow.remove();
                                    }
                                    if (cam2.getString("type").equals("night")) {
                                        pe5.remove();
                                        arow.remove();
                                    }
                                }
                            }
                            // Removes the arrow again even when no stand matched, so none is left
                            // in the world.
                            arow.remove();
                            // Setting the id to null deletes the whole record, which lets the
                            // create branch reuse that id.
                            cs2.set(args[1], null);
                            plugin.saveConfig();
                            player.sendMessage("" + ChatColor.GREEN + "Succesfull removed " + args[1]);
                            return true;
                        } else {
                            player.sendMessage(ChatColor.RED + "That camera does not exist!");
                        }
                    }
                }
                else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        if (!player.hasPermission("BetterCamera.reload")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7This plugin is made by&e DevAlpha&7 & &eDevBeta&7!"));
                        }
                        if (player.hasPermission("BetterCamera.reload")) {
                            // Disabling and then enabling the plugin runs onEnable again, which
                            // reloads messages.yml and repeats the camera rebuild; debug below
                            // uses the same cycle.
                            getPluginLoader().disablePlugin(this);
                            getPluginLoader().enablePlugin(this);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) messages.get("Prefix") + " " + (String) messages.get("pluginReload")));
                        }
                    }
                    if (args[0].equalsIgnoreCase("list")) {
                        if (!player.hasPermission("BetterCamera.list")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7This plugin is made by&e DevAlpha&7 & &eDevBeta&7!"));
                        }
                        if (player.hasPermission("BetterCamera.list")) {
                            ConfigurationSection cs = plugin.getConfig().getConfigurationSection("Cameras");
                            player.sendMessage("" +ChatColor.GREEN + "  ");
                            player.sendMessage("" +ChatColor.GREEN + "Camera ID List:");
                            player.sendMessage("" +ChatColor.GREEN + "    ");
                            if (cs != null) {
                                // Keys are the numeric ids, listed in the order the config section
                                // returns them.
                                Set<String> cameras = cs.getKeys(false);
                                for (String s1 : cameras) {
                                    // A record without a name concatenates as the text null, which
                                    // the replace call turns into noName.
                                    player.sendMessage(("" +ChatColor.DARK_GREEN + "  - ID: " + s1.toString() + "  Name: "
                                            + (getConfig().getString("Cameras" + "." + s1 + "." + "name"))).replace("null", "noName"));

                                }
                            }
                            player.sendMessage("" +ChatColor.GREEN + "  ");
                        }
                    }
                    if (args[0].equalsIgnoreCase("view")) {
                        if (!player.hasPermission("BetterCamera.view")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7This plugin is made by&e DevAlpha&7 & &eDevBeta&7!"));
                        }
                        if (player.hasPermission("BetterCamera.view")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "You need the premium version for this function, you can buy it at https://shop.example/"));

                        }
                    }
                    if (args[0].equalsIgnoreCase("help")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "       &eBetterCamera Help menu"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l&m---------------------------------"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/bcam create <normal/360> <Name>"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lCreates a Camera!"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l&m---------------------------------"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/bc remove <Name>"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lRemove all Cameras in a radius of 5!"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l&m---------------------------------"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/bc view"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lGives a camera viewer!"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l&m---------------------------------"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/bc reload"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lReload the messages config!"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l&m---------------------------------"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/bc debug"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lFix if cameras won't rotate!"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l&m---------------------------------"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/bc list"));
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lList of camera types!"));

                    }
                    // Uses the same disable and enable cycle as reload, so the respawn pass in
                    // onEnable rebuilds every camera stand set found in loaded worlds.
                    if (args[0].equalsIgnoreCase("debug")) {
                        if (!player.hasPermission("BetterCamera.debug")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou dont have permissions!"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7This plugin is made by&e DevAlpha&7 & &eDevBeta&7!"));
                        }
                        if (player.hasPermission("BetterCamera.debug")) {
                            getPluginLoader().disablePlugin(this);
                            getPluginLoader().enablePlugin(this);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) messages.get("Prefix") + " " + (String) messages.get("Debug")));
                        }
                    }

                }
                // Returned for every /bcam call from a player, even when no branch matched, so
                // Bukkit never prints the usage text for this command.
                return true;
        }
    }
        // Returned for a non-player sender or for any other command.
        return false;
    }

    /**
     * Turns & colour codes into chat colours, for example "&aHi" into green "Hi".
     */
    public static String colorize(final String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
