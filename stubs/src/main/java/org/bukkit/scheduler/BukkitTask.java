// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
