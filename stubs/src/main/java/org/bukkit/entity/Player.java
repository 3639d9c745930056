// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    @Override
    String getName();

    boolean isOp();

    boolean hasPermission(String name);

    boolean isSneaking();

    void setSneaking(boolean sneak);

    void hidePlayer(Player player);

    float getFlySpeed();

    void setFlySpeed(float value);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    void setFlying(boolean value);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
