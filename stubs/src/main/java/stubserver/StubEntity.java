// Stand-in server (stubs/): plays the part of a Bukkit 1.12.2 server for this plugin, no more; not a real server.
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.EulerAngle;

/** An entity with a position, a name, a helmet and potion effects; its box is width by height, standing on its position. */
public class StubEntity implements Entity {
    final StubWorld world;
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean dead;
    ItemStack helmet;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

    StubEntity(StubWorld world, EntityType type, Location location) {
        this.world = world;
        this.type = type;
        this.location = location.clone();
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public void remove() {
        dead = true;
        world.remove(this);
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public void setGravity(boolean gravity) {
        // Nothing falls or moves by itself here.
    }

    double width() {
        return 0.5;
    }

    double height() {
        return 0.5;
    }

    private double[] box(double grow) {
        double w = width() / 2 + grow;
        return new double[] {location.getX() - w, location.getY() - grow, location.getZ() - w,
            location.getX() + w, location.getY() + height() + grow, location.getZ() + w};
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        double[] a = box(0);
        a[0] -= x;
        a[1] -= y;
        a[2] -= z;
        a[3] += x;
        a[4] += y;
        a[5] += z;
        List<Entity> nearby = new ArrayList<Entity>();
        for (Entity entity : world.getEntities()) {
            double[] b = ((StubEntity) entity).box(0);
            if (entity != this && a[0] <= b[3] && b[0] <= a[3] && a[1] <= b[4] && b[1] <= a[4] && a[2] <= b[5] && b[2] <= a[5]) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    /**
     * A player's eyes come out 1.8 * 0.85 = 1.53 blocks up here, while in Minecraft a standing
     * player's eyes are 1.62 blocks up.
     */
    public Location getEyeLocation() {
        return location.clone().add(0, height() * 0.85, 0);
    }

    /**
     * Any value is accepted here, while Bukkit throws IllegalArgumentException for health below 0
     * or above the entity's maximum.
     */
    public void setHealth(double health) {
        // Nothing here takes damage, so health is not kept.
    }

    public EntityEquipment getEquipment() {
        return new EntityEquipment() {
            @Override
            public void setHelmet(ItemStack item) {
                helmet = item;
            }
        };
    }

    /**
     * An effect of a type already present is replaced and true is returned, while Bukkit 1.12
     * keeps the old effect and returns false unless the call is forced.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<PotionEffect>(effects.values());
    }

    public void setCanPickupItems(boolean pickup) {
        // No items lie in this world to pick up.
    }

    /** One line for a look at the world. */
    public String describe() {
        StringBuilder line = new StringBuilder(type + " '" + customName + "' at " + location);
        if (helmet != null) {
            line.append(" helmet ").append(helmet.getType());
        }
        for (PotionEffectType effect : effects.keySet()) {
            line.append(' ').append(effect.getName());
        }
        return line.toString();
    }

    static final class Projectile extends StubEntity implements Arrow {
        Projectile(StubWorld world, Location location) {
            super(world, EntityType.ARROW, location);
        }
    }

    /** About two blocks high, one when small. */
    static final class Stand extends StubEntity implements ArmorStand {
        private boolean small;
        private boolean visible = true;
        private EulerAngle headPose = new EulerAngle(0, 0, 0);

        Stand(StubWorld world, Location location) {
            super(world, EntityType.ARMOR_STAND, location);
        }

        @Override
        double height() {
            return small ? 0.9875 : 1.975;
        }

        @Override
        double width() {
            return small ? 0.25 : 0.5;
        }

        @Override
        public ItemStack getHelmet() {
            return helmet;
        }

        @Override
        public void setHelmet(ItemStack item) {
            helmet = item;
        }

        @Override
        public void setSmall(boolean small) {
            this.small = small;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public EulerAngle getHeadPose() {
            return headPose;
        }

        @Override
        public void setHeadPose(EulerAngle pose) {
            headPose = pose;
        }

        @Override
        public String describe() {
            return super.describe() + String.format(java.util.Locale.ROOT, " head pose %.2f %.2f %.2f", headPose.getX(), headPose.getY(), headPose.getZ())
                    + (small ? " small" : "") + (visible ? "" : " invisible");
        }
    }
}
