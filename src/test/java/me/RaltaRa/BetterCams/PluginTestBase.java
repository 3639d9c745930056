/*
 * Gives each test a fresh server and plugin: before every test it builds a StubServer writing to
 * an in-memory stream, clears the plugin's static player lists, then loads and enables the plugin
 * from a new temporary folder. Subclasses act through join, run and call, and read results through
 * printed, stands and last.
 */
package me.RaltaRa.BetterCams;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import stubserver.StubPlayer;
import stubserver.StubServer;

/** Starts the plugin through the stand-in server's loader, as the host example does. */
public abstract class PluginTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected StubServer server;
    protected Plugin plugin;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new PrintStream(out, true, "UTF-8"));
        // Main.inCamera and Main.inCameraN are static, so without clearing them players from an
        // earlier test would carry over.
        Main.inCamera.clear();
        Main.inCameraN.clear();
        plugin = server.getLoader().loadPlugin(folder.getRoot());
        server.getLoader().enablePlugin(plugin);
    }

    protected String printed() throws Exception {
        return out.toString("UTF-8");
    }

    protected StubPlayer join(String name, boolean op, double x, double z) {
        StubPlayer player = server.join(name, op);
        // Every joined player stands at y 64 with yaw 30 and pitch 10, the numbers other tests'
        // expectations start from.
        player.teleport(new Location(server.getWorld(), x, 64, z, 30, 10));
        return player;
    }

    protected void run(org.bukkit.command.CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
    }

    protected <T extends Event> T call(T event) {
        server.callEvent(event);
        return event;
    }

    protected List<ArmorStand> stands(String name) {
        List<ArmorStand> stands = new ArrayList<ArmorStand>();
        for (Entity entity : server.getWorld().getEntities()) {
            // Matches on custom name only, so every stand with that name is returned, in the
            // world's entity order.
            if (entity instanceof ArmorStand && name.equals(entity.getCustomName())) {
                stands.add((ArmorStand) entity);
            }
        }
        return stands;
    }

    protected String last(StubPlayer player) {
        // Throws when the player has no messages.
        return player.getMessages().get(player.getMessages().size() - 1);
    }
}
