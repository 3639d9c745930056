/*
 * Drives the /bcam and /bc commands through PluginTestBase's run and checks chat replies, the
 * saved Cameras section of config.yml and the named armour stands each camera type spawns. Stands
 * are found by custom name with stands(), and scheduler ticks are advanced by hand to check how
 * far stands have turned. Every test starts from a freshly loaded plugin in a new temporary
 * folder, so camera IDs begin at 1.
 */
package me.RaltaRa.BetterCams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.junit.Test;

import stubserver.StubPlayer;

public class CommandsTest extends PluginTestBase {
    @Test
    public void bareCommandGivesCreditsAndHelpTheMenu() {
        StubPlayer steve = join("Steve", false, 0.5, 0.5);
        // A command with no arguments answers with exactly these two lines, in this order.
        run(steve, "/bcam");
        assertEquals(Arrays.asList("§7This plugin is made by §eDevAlpha §7& §eDevBeta§7!", "§7Type §e/bcam help §7for the help menu!"),
                steve.getMessages());
        run(steve, "/bc help");
        // The count includes the two earlier lines, so the help menu itself sends 19.
        assertEquals(21, steve.getMessages().size());
        assertTrue(steve.getMessages().contains("§e/bc remove <Name>"));
    }

    @Test
    public void create360SavesTheCameraSpawnsItsStandsAndTurnsThem() throws Exception {
        // Steve is op and stands at x 10.5, z -4.5; join puts him at y 64 with yaw 30 and pitch
        // 10, the start values for the later checks.
        StubPlayer steve = join("Steve", true, 10.5, -4.5);
        run(steve, "/bcam create 360 lobby");
        run(steve, "/bc create 360 hall");
        // Read back from the file on disk rather than from getConfig(), so this checks that the
        // camera was saved, with its keys in insertion order.
        ConfigurationSection cam = YamlConfiguration.loadConfiguration(new java.io.File(plugin.getDataFolder(), "config.yml"))
                .getConfigurationSection("Cameras.1");
        assertEquals(Arrays.asList("x", "y", "z", "world", "type", "name"), Arrays.asList(cam.getKeys(false).toArray()));
        assertEquals(10.5, (Double) cam.get("x"), 0);
        assertEquals("360", cam.getString("type"));
        assertEquals("lobby", cam.getString("name"));
        assertEquals("hall", plugin.getConfig().getString("Cameras.2.name"));
        assertEquals("§eBetterCamera§l > §a§lSpawned the camera!", last(steve));
        // The cloud effect is printed at the player's spot raised by 2.2: 64 + 2.2 = 66.20.
        assertTrue(printed().contains("[effect] CLOUD x100 at world 10.50 66.20 -4.50"));
        // Two 360 cameras give two BCam1 stands, one per camera.
        assertEquals(2, stands("BCam1").size());
        ArmorStand head = stands("BCam3").get(0);
        server.getScheduler().tick(3);
        // Stands start at the creator's yaw of 30; after 3 ticks 30 + 3 × 4 = 42, so the BCam3
        // stand turns 4 degrees a tick.
        assertEquals(42F, head.getLocation().getYaw(), 0);
        assertTrue(head.getHeadPose().getY() <= 0 && head.getHeadPose().getY() >= -0.18);
    }

    @Test
    public void nightCamerasTurnAndNormalOnesKeepThePlayersAim() {
        StubPlayer steve = join("Steve", true, 0.5, 0.5);
        run(steve, "/bcam create night yard");
        run(steve, "/bcam create normal door");
        server.getScheduler().tick(2);
        // Night stands turn at the same rate: 30 + 2 × 4 = 38.
        assertEquals(38F, stands("NiCam3").get(0).getLocation().getYaw(), 0);
        // NiCam1 sits 0.4 below the player: 64 - 0.4 = 63.6.
        assertEquals(63.6, stands("NiCam1").get(0).getLocation().getY(), 1e-9);
        assertEquals(4, stands("NCam").size());
        // A normal camera has four NCam stands that keep the creator's yaw of 30 and do not turn
        // with ticks.
        for (ArmorStand stand : stands("NCam")) {
            assertEquals(30F, stand.getLocation().getYaw(), 0);
        }
        // The fourth stand's head takes the player's pitch of 10 degrees, stored in radians.
        assertEquals(Math.toRadians(10), stands("NCam").get(3).getHeadPose().getX(), 1e-9);
        assertEquals("normal", plugin.getConfig().getString("Cameras.2.type"));
    }

    @Test
    public void withoutPermissionNothingIsCreatedOrReloaded() {
        // Alex is not op and holds only the permission for normal cameras.
        StubPlayer alex = join("Alex", false, 0.5, 0.5);
        alex.addPermission("BetterCamera.create.normal");
        run(alex, "/bcam create 360 lobby");
        assertEquals("§cYou dont have permissions!", last(alex));
        run(alex, "/bcam create night yard");
        run(alex, "/bcam reload");
        // Each refused command sends one line, so index 2 is the third refusal, the one for
        // reload.
        assertEquals("§cYou dont have permissions!", alex.getMessages().get(2));
        // Neither the refused 360 nor the refused night creation left a Cameras section or any
        // stand.
        assertNull(plugin.getConfig().getConfigurationSection("Cameras"));
        assertTrue(stands("BCam1").isEmpty());
        run(alex, "/bcam create normal door");
        assertEquals("door", plugin.getConfig().getString("Cameras.1.name"));
        run(alex, "/bcam remove 1");
        assertEquals("§cYou dont have permissions!", last(alex));
        // The refused remove leaves all four NCam stands and the config entry in place.
        assertEquals(4, stands("NCam").size());
        assertTrue(plugin.getConfig().contains("Cameras.1"));
    }

    @Test
    public void listShowsEachIdAndName() {
        StubPlayer steve = join("Steve", true, 0.5, 0.5);
        run(steve, "/bcam create 360 lobby");
        run(steve, "/bcam create normal door");
        // Clearing first makes indexes count from the list command's own output; indexes 0 and 2
        // are not checked.
        steve.getMessages().clear();
        run(steve, "/bcam list");
        assertEquals("§aCamera ID List:", steve.getMessages().get(1));
        // Entries follow from index 3 on, in ID order.
        assertEquals("§2  - ID: 1  Name: lobby", steve.getMessages().get(3));
        assertEquals("§2  - ID: 2  Name: door", steve.getMessages().get(4));
    }

    @Test
    public void removeAsTheHelpShowsItRemovesTheStandsAndTheEntry() {
        StubPlayer steve = join("Steve", true, 0.5, 0.5);
        run(steve, "/bcam create 360 lobby");
        StubPlayer alex = join("Alex", true, 20.5, 20.5);
        run(alex, "/bcam create night far");
        // Steve's 360 camera at 0.5, 0.5 is ID 1; Alex's night camera at 20.5, 20.5 stays as ID 2.
        run(steve, "/bcam remove 1");
        assertEquals("§aSuccesfull removed 1", last(steve));
        assertTrue(stands("BCam1").isEmpty() && stands("BCam2").isEmpty() && stands("BCam3").isEmpty());
        // Leaving out the two joined players, three entities remain: the three NiCam stands of
        // camera 2.
        assertEquals(3, server.getWorld().getEntities().size() - 2);
        for (Entity entity : server.getWorld().getEntities()) {
            assertFalse(entity instanceof org.bukkit.entity.Arrow);
        }
        assertFalse(plugin.getConfig().contains("Cameras.1"));
        run(steve, "/bcam remove 1");
        // A second remove of the same ID gets the not-exist message instead of the success one.
        assertEquals("§cThat camera does not exist!", last(steve));
        // A new camera takes the freed ID 1 rather than 3, while Alex's stays at 2.
        run(steve, "/bcam create normal hall");
        assertEquals("hall", plugin.getConfig().getString("Cameras.1.name"));
        assertEquals("far", plugin.getConfig().getString("Cameras.2.name"));
        // An extra argument after the ID does not stop the removal.
        run(steve, "/bc remove 2 x");
        assertTrue(stands("NiCam1").isEmpty());
    }

    @Test
    public void reloadAndDebugRestartThePluginAndTheCamerasTurnAgain() {
        StubPlayer steve = join("Steve", true, 0.5, 0.5);
        run(steve, "/bcam create 360 lobby");
        // Kept so the old stand can be checked after the reload.
        ArmorStand before = stands("BCam3").get(0);
        run(steve, "/bcam reload");
        assertEquals("§eBetterCamera§l > §a§lPlugin reloaded!", last(steve));
        assertTrue(before.isDead());
        ArmorStand after = stands("BCam3").get(0);
        server.getScheduler().tick(2);
        // The dead stand stays at 30 while the new one turns: 30 + 2 × 4 = 38.
        assertEquals(30F, before.getLocation().getYaw(), 0);
        assertEquals(38F, after.getLocation().getYaw(), 0);
        run(steve, "/bc debug");
        assertEquals("§eBetterCamera§l > §a§lThe cameras are succesfully debugged!", last(steve));
        // Debug leaves exactly one BCam3 stand and one scheduled task, so it adds no duplicate of
        // either.
        assertEquals(1, stands("BCam3").size());
        assertEquals(1, server.getScheduler().pendingTasks());
    }

    @Test
    public void viewStaysThePremiumNotice() {
        StubPlayer steve = join("Steve", true, 0.5, 0.5);
        run(steve, "/bcam view");
        // The premium notice is the only reply.
        assertTrue(last(steve).startsWith("You need the premium version for this function"));
        assertEquals(1, steve.getMessages().size());
    }

    @Test
    public void theConsoleIsShownTheUsage() throws Exception {
        // The console is not a player; the test only needs the usage text to reach the server
        // output.
        run(server.getConsoleSender(), "/bcam list");
        assertTrue(printed().contains("[console] /bcam"));
    }
}
