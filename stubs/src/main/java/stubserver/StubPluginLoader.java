// Stand-in server (stubs/): plays the part of a Bukkit 1.12.2 server for this plugin, no more; not a real server.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.java.JavaPlugin;

/** Does what the server does with a plugin jar, reading plugin.yml from the class path. */
public class StubPluginLoader implements PluginLoader {
    private final StubServer server;

    StubPluginLoader(StubServer server) {
        this.server = server;
    }

    /** Creates the main class that plugin.yml names, with its description and the data folder pluginsFolder/name. */
    public Plugin loadPlugin(File pluginsFolder) throws IOException, ReflectiveOperationException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        PluginDescriptionFile description;
        try (InputStream in = classLoader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml on the class path");
            }
            description = new PluginDescriptionFile(in);
        }
        final String prefix = "[" + description.getName() + "] ";
        Logger logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                server.print(prefix + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }
        };
        File dataFolder = new File(pluginsFolder, description.getName());
        dataFolder.mkdirs();
        JavaPlugin plugin = Class.forName(description.getMain(), true, classLoader).asSubclass(JavaPlugin.class).newInstance();
        plugin.init(this, description, dataFolder, logger);
        server.plugins.add(plugin);
        return plugin;
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            ((JavaPlugin) plugin).setEnabled(true);
        }
    }

    /** Calls onDisable, then ends the plugin's tasks and listeners. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            ((JavaPlugin) plugin).setEnabled(false);
            server.getScheduler().cancelTasks(plugin);
            server.unregisterAll(plugin);
        }
    }
}
