/*
 * Builds cameras out of invisible, gravity-free armor stands spawned at a given location, with a
 * player-head skull and small coal-block helmets as the visible parts. Four of the methods spawn a
 * bare named stand, a skull-wearing stand and a small coal stand 1.2 above. Each of those four
 * then starts a spin task on the skull stand every tick. The aimed camera instead stacks three
 * coal stands above a skull stand tilted to the player's pitch and starts no task. Every method
 * moves the caller's Location, because Location.add changes the object it is called on and returns
 * it.
 */
package me.RaltaRa.BetterCams.camera;

import me.RaltaRa.BetterCams.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.EulerAngle;

public final class CameraSpawner {
   /**
    * Spins the skull stand with BCamSpinTask; the passed location ends up 1.2 higher than it was.
    */
   public static void placeSecurityCamera(final Location blockLocation) {
      // The skull type's ordinal is passed as the damage value, which picks the player-head
      // variant of the legacy skull item.
      final ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());

      final SkullMeta skull = (SkullMeta) is.getItemMeta();
      skull.setOwner("SecurityCamera");

      is.setItemMeta(skull);

      final ItemStack coal = new ItemStack(Material.COAL_BLOCK, 1, (short) 1);


      // Adding zero returns blockLocation unchanged, so the skull stand and the named marker stand
      // share one spot.
      final ArmorStand as2 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0, 0, 0), EntityType.ARMOR_STAND);
      final ArmorStand as1 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0, 0, 0), EntityType.ARMOR_STAND);
      as1.setGravity(false);
      as1.setVisible(false);
      as1.setCustomName("BCam1");
      as1.setHealth(20.0D);

      as2.setGravity(false);
      as2.setVisible(false);
      as2.setHelmet(is);
      as2.setCustomName("BCam3");
      as2.setHealth(20.0D);
      as2.getEquipment().setHelmet(is);

      // This add moves blockLocation up by 1.2 for good, so the small coal stand sits 1.2 above
      // the other two.
      final ArmorStand as3 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0, 1.2, 0), EntityType.ARMOR_STAND);
      as3.setGravity(false);
      as3.setVisible(false);
      as3.setHelmet(coal);
      as3.setCustomName("BCam2");
      as3.setHealth(20.0D);
      as3.getEquipment().setHelmet(coal);
      as3.setSmall(true);

      // Runs on the main thread after one tick and then every tick; the task id is not kept, so
      // nothing here ever stops it.
      Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new BCamSpinTask(as2), 1L, 1L);
   }

   /**
    * Same build as placeSecurityCamera but 0.4 lower, spun by BCamOffsetSpinTask.
    */
   public static void placeLoweredSecurityCamera(final Location blockLocation) {
      final ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
      // modLoc is blockLocation itself, now 0.4 lower, so every later add also shifts the caller's
      // Location.
      final Location modLoc = blockLocation.add(0, -0.4, 0);
      final SkullMeta skull = (SkullMeta) is.getItemMeta();
      skull.setOwner("SecurityCamera");
      is.setItemMeta(skull);

      final ItemStack coal = new ItemStack(Material.COAL_BLOCK, 1, (short) 1);


      final ArmorStand as2 = (ArmorStand) blockLocation.getWorld().spawnEntity(modLoc.add(0, 0, 0), EntityType.ARMOR_STAND);
      final ArmorStand as1 = (ArmorStand) blockLocation.getWorld().spawnEntity(modLoc.add(0, 0, 0), EntityType.ARMOR_STAND);
      as1.setGravity(false);
      as1.setVisible(false);
      as1.setCustomName("BCam1");
      as1.setHealth(20.0D);

      as2.setGravity(false);
      as2.setVisible(false);
      as2.setHelmet(is);
      as2.setCustomName("BCam3");
      as2.setHealth(20.0D);
      as2.getEquipment().setHelmet(is);

      // After the earlier -0.4, this puts the coal stand 0.8 above the original block location.
      final ArmorStand as3 = (ArmorStand) blockLocation.getWorld().spawnEntity(modLoc.add(0, 1.2, 0), EntityType.ARMOR_STAND);
      as3.setGravity(false);
      as3.setVisible(false);
      as3.setHelmet(coal);
      as3.setCustomName("BCam2");
      as3.setHealth(20.0D);
      as3.getEquipment().setHelmet(coal);
      as3.setSmall(true);

      Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new BCamOffsetSpinTask(as2), 1L, 1L);

   }

   /**
    * Stacks coal stands at the offsets 0.7, 1.0 and 0.9 from the original location and puts the
    * skull stand at -0.3.
    */
   public static void placeAimedCamera(final Location blockLocation, final Player player) {
      final ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());

      final SkullMeta skullm = (SkullMeta)skull.getItemMeta();
      skullm.setOwner("SecurityCamera");

      skull.setItemMeta(skullm);

      final ItemStack coal = new ItemStack(Material.COAL_BLOCK, 1, (short) 1);

      // Head poses are given in radians, so the eye pitch in degrees is converted first.
      final double pitch = Math.toRadians(player.getEyeLocation().getPitch());
      final double yaw = Math.toRadians(player.getEyeLocation().getYaw());
      final EulerAngle euler = new EulerAngle(pitch, yaw, 0);


      // add() moves blockLocation itself, so each offset builds on the previous one
      final ArmorStand as1 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0, 0.7, 0), EntityType.ARMOR_STAND);
      as1.setHelmet(coal);
      as1.setSmall(true);
      as1.setGravity(false);
      as1.setCustomName("NCam");
      as1.setVisible(false);

      // Offsets add up: 0.7 + 0.3 puts this stand at 1.0, and the next one at 0.9 after -0.1.
      final ArmorStand as2 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0, 0.3, 0), EntityType.ARMOR_STAND);
      final ArmorStand as3 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0, -0.1 ,0), EntityType.ARMOR_STAND);


      as2.setHelmet(coal);
      as2.setSmall(true);
      as2.setGravity(false);
      as2.setCustomName("NCam");
      as2.setVisible(false);

      as3.setHelmet(coal);
      as3.setSmall(true);
      as3.setGravity(false);
      as3.setCustomName("NCam");
      as3.setVisible(false);



      // Taking 1.2 from the running 0.9 puts the skull stand 0.3 below the original location.
      final ArmorStand as4 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0,-1.2,0), EntityType.ARMOR_STAND);
      as4.setHelmet(skull);
      as4.setGravity(false);
      // The stand already faces the player's yaw, so the head only takes the pitch.
      as4.setHeadPose(new EulerAngle(pitch, 0, 0));
      as4.setCustomName("NCam");
      as4.setVisible(false);
   }

   /**
    * Same lowered build as placeLoweredSecurityCamera, but with the CamSkinHolder skull and NiCam
    * names. The skull stand is spun by NiCamSpinTask.
    */
   public static void placeLoweredNiCamera(final Location blockLocation) {
      final ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
      final Location modLoc = blockLocation.add(0,-0.4,0);
      final SkullMeta skull = (SkullMeta)is.getItemMeta();
      skull.setOwner("CamSkinHolder");
      is.setItemMeta(skull);

      final ItemStack coal = new ItemStack(Material.COAL_BLOCK, 1, (short) 1);


      final ArmorStand as2 = (ArmorStand) blockLocation.getWorld().spawnEntity(modLoc.add(0,0,0), EntityType.ARMOR_STAND);
      final ArmorStand as1 = (ArmorStand) blockLocation.getWorld().spawnEntity(modLoc.add(0,0,0), EntityType.ARMOR_STAND);
      as1.setGravity(false);
      as1.setVisible(false);
      as1.setCustomName("NiCam1");
      as1.setHealth(20.0D);

      as2.setGravity(false);
      as2.setVisible(false);
      as2.setHelmet(is);
      as2.setCustomName("NiCam3");
      as2.setHealth(20.0D);
      as2.getEquipment().setHelmet(is);

      final ArmorStand as3 = (ArmorStand) blockLocation.getWorld().spawnEntity(modLoc.add(0,1.2,0), EntityType.ARMOR_STAND);
      as3.setGravity(false);
      as3.setVisible(false);
      as3.setHelmet(coal);
      as3.setCustomName("NiCam2");
      as3.setHealth(20.0D);
      as3.getEquipment().setHelmet(coal);
      as3.setSmall(true);

      // The task id is discarded, so this spin repeats every tick for as long as the scheduler
      // runs it.
      Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new NiCamSpinTask(as2), 1L, 1L);
   }

   /**
    * Same unlowered build as placeSecurityCamera with the CamSkinHolder skull and NiCam names. The
    * skull stand is spun by NiCamOffsetSpinTask, and the passed location ends 1.2 higher.
    */
   public static void placeNiCamera(final Location blockLocation) {
      final ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());

      final SkullMeta skull = (SkullMeta) is.getItemMeta();
      skull.setOwner("CamSkinHolder");
      is.setItemMeta(skull);

      final ItemStack coal = new ItemStack(Material.COAL_BLOCK, 1, (short)1);


      final ArmorStand as2 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0,0,0), EntityType.ARMOR_STAND);
      final ArmorStand as1 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0,0,0), EntityType.ARMOR_STAND);
      as1.setGravity(false);
      as1.setVisible(false);
      as1.setCustomName("NiCam1");
      as1.setHealth(20.0D);

      as2.setGravity(false);
      as2.setVisible(false);
      as2.setHelmet(is);
      as2.setCustomName("NiCam3");
      as2.setHealth(20.0D);
      as2.getEquipment().setHelmet(is);

      final ArmorStand as3 = (ArmorStand) blockLocation.getWorld().spawnEntity(blockLocation.add(0,1.2,0), EntityType.ARMOR_STAND);
      as3.setGravity(false);
      as3.setVisible(false);
      as3.setHelmet(coal);
      as3.setCustomName("NiCam2");
      as3.setHealth(20.0D);
      as3.getEquipment().setHelmet(coal);
      as3.setSmall(true);

      Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new NiCamOffsetSpinTask(as2), 1L, 1L);
   }
}
