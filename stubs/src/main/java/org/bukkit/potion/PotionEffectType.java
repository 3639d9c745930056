// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW") {
    };
    public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS") {
    };
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType(16, "NIGHT_VISION") {
    };
    public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY") {
    };

    private final int id;
    private final String name;

    protected PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
