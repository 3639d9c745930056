// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    File getDataFolder();

    PluginDescriptionFile getDescription();

    FileConfiguration getConfig();

    void saveConfig();

    PluginLoader getPluginLoader();

    boolean isEnabled();

    void onDisable();

    void onEnable();

    Logger getLogger();

    String getName();

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
