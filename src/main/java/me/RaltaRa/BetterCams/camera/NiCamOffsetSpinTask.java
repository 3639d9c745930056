/*
 * Each run nudges the stand's head-pose yaw back by a random 0 to 0.06 radians and turns the whole
 * stand 4 degrees, teleporting it so the new facing takes effect.
 */
package me.RaltaRa.BetterCams.camera;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

final class NiCamOffsetSpinTask implements Runnable {

   NiCamOffsetSpinTask(final ArmorStand stand) {
      this.stand = stand;
   }

   private final ArmorStand stand;

   @Override
   public final void run() {
      // The product lies in 0..6 and rounds to a whole number; for example 0.47 gives 2.82, which
      // rounds to 3 and becomes 0.03 radians below.
      final double value = (double)Math.round(Math.random() * 6.0D);
      final double rotation = value / 100.0D;
      this.stand.setHeadPose(this.stand.getHeadPose().add(0.0D, -rotation, 0.0D));
      final Location loc = this.stand.getLocation();
      loc.setYaw(loc.getYaw() + 4.0F);
      this.stand.teleport(loc);
   }
}
