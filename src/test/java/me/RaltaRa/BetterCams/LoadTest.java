/*
 * Checks what enabling the plugin does: messages.yml is written with six keys in a fixed order and
 * loaded into Main.messages, and camera stands found in the world without a camera in the config
 * are killed and replaced by fresh ones. PluginTestBase enables the plugin once; the second test
 * then disables and enables it again through the server's loader.
 */
package me.RaltaRa.BetterCams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.junit.Test;

public class LoadTest extends PluginTestBase {
    @Test
    public void startWritesTheSixDefaultMessages() throws Exception {
        assertTrue(plugin.isEnabled());
        YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "BetterCamera/messages.yml"));
        assertEquals(Arrays.asList("Prefix", "Spawn", "Remove", "pluginReload", "cameraviewGiven", "Debug"),
                Arrays.asList(messages.getKeys(false).toArray()));
        // Main.messages keeps the raw & codes rather than translated section signs.
        assertEquals("&a&lSpawned the camera!", Main.messages.get("Spawn"));
        assertTrue(printed().contains("Enabled!"));
    }

    @Test
    public void startBuildsBrokenCamerasAnewAndRemovesTheLooseStands() {
        List<ArmorStand> broken = new ArrayList<ArmorStand>();
        for (String name : new String[] {"BCam1", "BCam2", "BCam3", "NiCam1", "NiCam2", "NiCam3"}) {
            // Six named stands at 3 64 3, with no camera saved in the config.
            ArmorStand stand = (ArmorStand) server.getWorld().spawnEntity(new Location(server.getWorld(), 3, 64, 3), EntityType.ARMOR_STAND);
            stand.setCustomName(name);
            broken.add(stand);
        }
        server.getLoader().disablePlugin(plugin);
        server.getLoader().enablePlugin(plugin);
        for (ArmorStand stand : broken) {
            assertTrue(stand.isDead());
        }
        for (String name : new String[] {"BCam1", "BCam2", "BCam3", "NiCam1", "NiCam2", "NiCam3"}) {
            // After the restart each name is on exactly one stand, the old ones being dead.
            assertEquals(name, 1, stands(name).size());
        }
        assertEquals(Material.SKULL_ITEM, stands("NiCam3").get(0).getHelmet().getType());
        // BCam2 is placed 1.2 above 64: 65.2.
        assertEquals(65.2, stands("BCam2").get(0).getLocation().getY(), 1e-9);
        server.getScheduler().tick(2);
        // New stands start at yaw 0, so after 2 ticks 0 + 2 × 4 = 8 for BCam3 and NiCam3, while
        // BCam1 does not turn.
        assertEquals(8.0F, stands("BCam3").get(0).getLocation().getYaw(), 0);
        assertEquals(8.0F, stands("NiCam3").get(0).getLocation().getYaw(), 0);
        assertEquals(0F, stands("BCam1").get(0).getLocation().getYaw(), 0);
    }
}
