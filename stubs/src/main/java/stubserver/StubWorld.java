// Stand-in server (stubs/): plays the part of a Bukkit 1.12.2 server for this plugin, no more; not a real server.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

/** Holds the entities; armor stands and arrows are spawned where asked and stay there. Effects are only printed. */
public class StubWorld implements World {
    final StubServer server;
    private final String name;
    private final List<Entity> entities = new ArrayList<Entity>();

    StubWorld(StubServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<Entity>(entities);
    }

    void add(Entity entity) {
        entities.add(entity);
    }

    void remove(Entity entity) {
        entities.remove(entity);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity;
        if (type == EntityType.ARMOR_STAND) {
            entity = new StubEntity.Stand(this, location);
        } else if (type == EntityType.ARROW) {
            entity = new StubEntity.Projectile(this, location);
        } else {
            throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        }
        add(entity);
        return entity;
    }

    @Override
    public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
        // Direction, speed and spread are ignored, so the arrow gets no velocity and stays where
        // it spawned, while Bukkit launches it along the direction.
        return (Arrow) spawnEntity(location, EntityType.ARROW);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
                server.print("[effect] " + effect + " x" + particleCount + " at " + location);
            }
        };
    }
}
