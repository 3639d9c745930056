// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public interface ArmorStand extends LivingEntity {
    ItemStack getHelmet();

    void setHelmet(ItemStack item);

    void setSmall(boolean small);

    void setVisible(boolean visible);

    EulerAngle getHeadPose();

    void setHeadPose(EulerAngle pose);
}
