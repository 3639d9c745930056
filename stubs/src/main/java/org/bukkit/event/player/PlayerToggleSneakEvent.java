// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired before the player's sneaking state flips to isSneaking(). */
public class PlayerToggleSneakEvent extends PlayerEvent {
    private final boolean isSneaking;

    public PlayerToggleSneakEvent(Player player, boolean isSneaking) {
        super(player);
        this.isSneaking = isSneaking;
    }
}
