// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit;

/** In the API's order: PLAYER's ordinal, 3, is the player head's damage value. */
public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER
}
