// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;

public interface Entity {
    EntityType getType();

    /** A copy: changing it moves nothing. */
    Location getLocation();

    boolean teleport(Location location);

    void remove();

    boolean isDead();

    String getCustomName();

    void setCustomName(String name);

    void setGravity(boolean gravity);

    List<Entity> getNearbyEntities(double x, double y, double z);
}
