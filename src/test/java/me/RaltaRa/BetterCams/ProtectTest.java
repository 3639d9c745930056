/*
 * Checks that right-clicking a camera's armour stand is cancelled while a stand with another name
 * can still be used; call fires the event and hands it back so its cancelled flag can be read.
 */
package me.RaltaRa.BetterCams;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.junit.Test;

import stubserver.StubPlayer;

public class ProtectTest extends PluginTestBase {
    @Test
    public void cameraStandsCannotBeUsedOtherStandsCan() {
        StubPlayer steve = join("Steve", true, 0.5, 0.5);
        run(steve, "/bcam create normal door");
        assertTrue(call(new PlayerInteractAtEntityEvent(steve, stands("NCam").get(0))).isCancelled());
        ArmorStand guard = (ArmorStand) server.getWorld().spawnEntity(new Location(server.getWorld(), 4, 64, 4), EntityType.ARMOR_STAND);
        // A name that no camera uses.
        guard.setCustomName("Guard");
        assertFalse(call(new PlayerInteractAtEntityEvent(steve, guard)).isCancelled());
    }
}
