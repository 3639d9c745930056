// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.configuration;

import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** Paths are dotted ("Cameras.1.name"); "" is the section itself. */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    boolean isSet(String path);

    Object get(String path);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    String getString(String path);

    int getInt(String path);

    ItemStack getItemStack(String path);

    ConfigurationSection getConfigurationSection(String path);
}
