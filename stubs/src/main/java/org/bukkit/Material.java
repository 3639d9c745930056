// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit;

public enum Material {
    AIR, COAL_BLOCK, COMPASS, SKULL_ITEM, STAINED_GLASS_PANE, BARRIER
}
