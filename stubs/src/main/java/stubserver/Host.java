// Host example (stubs/): does a server's part for the plugin from typed lines; a stand-in, not a real server.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Starts the plugin on plugin.yml from the class path (data folder: the first argument, default
 * target/server/plugins, then the plugin's name) and reads lines until input ends or "stop":
 * join NAME [op] | perm NAME PERMISSION | run NAME|console /COMMAND ... | move NAME X Y Z YAW PITCH |
 * hold NAME MATERIAL [DISPLAY NAME with &amp; codes] | rightclick NAME | interact NAME (the nearest armor stand) |
 * click NAME SLOT | sneak NAME | quit NAME | tick N | world | look NAME | stop
 */
public final class Host {
    private Host() {
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(System.out);
        Plugin plugin = server.getLoader().loadPlugin(new File(args.length > 0 ? args[0] : "target/server/plugins"));
        server.getLoader().enablePlugin(plugin);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" +");
            if (!words[0].isEmpty() && !words[0].startsWith("#")) {
                server.print("> " + line.trim());
                try {
                    step(server, words, line.trim());
                } catch (RuntimeException e) {
                    server.print("? " + e);
                }
            }
        }
        server.getLoader().disablePlugin(plugin);
    }

    private static String rest(String line, int words) {
        String[] parts = line.split(" +", words + 1);
        return parts.length > words ? parts[words] : "";
    }

    private static void step(StubServer server, String[] w, String line) {
        StubPlayer p = w.length > 1 ? server.getPlayer(w[1]) : null;
        if (p == null && !w[0].equals("join") && !w[0].equals("tick") && !w[0].equals("world") && !(w[0].equals("run") && w[1].equals("console"))) {
            server.print("? no such player, or an unknown line");
            return;
        }
        switch (w[0]) {
            case "join":
                server.join(w[1], w.length > 2 && w[2].equals("op"));
                server.print("[server] " + w[1] + " joined");
                break;
            case "perm":
                p.addPermission(w[2]);
                break;
            case "run":
                server.dispatchCommand(p == null ? server.getConsoleSender() : p, rest(line, 2));
                break;
            case "move":
                Location to = new Location(server.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        Float.parseFloat(w[5]), Float.parseFloat(w[6]));
                PlayerMoveEvent move = new PlayerMoveEvent(p, p.getLocation(), to);
                server.callEvent(move);
                if (!move.isCancelled()) {
                    p.teleport(to);
                }
                server.print("[server] move cancelled: " + move.isCancelled() + "; " + p.getName() + " at " + p.getLocation());
                break;
            case "hold":
                ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), 1, (short) 0);
                if (w.length > 3) {
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', rest(line, 3)));
                    item.setItemMeta(meta);
                }
                p.getInventory().setItemInHand(item);
                break;
            case "rightclick":
                server.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
                break;
            case "interact":
                Entity nearest = null;
                for (Entity entity : server.getWorld().getEntities()) {
                    if (entity.getType() == EntityType.ARMOR_STAND && (nearest == null || distance(entity, p) < distance(nearest, p))) {
                        nearest = entity;
                    }
                }
                if (nearest != null) {
                    PlayerInteractAtEntityEvent interact = new PlayerInteractAtEntityEvent(p, nearest);
                    server.callEvent(interact);
                    server.print("[server] right-click on " + ((StubEntity) nearest).describe() + " cancelled: " + interact.isCancelled());
                }
                break;
            case "click":
                if (p.getOpenInventory() != null) {
                    InventoryClickEvent click = new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2]));
                    server.callEvent(click);
                    server.print("[server] click cancelled: " + click.isCancelled());
                } else {
                    server.print("? " + p.getName() + " has no inventory open");
                }
                break;
            case "sneak":
                // The state always flips afterwards because this stub event cannot be cancelled,
                // unlike Bukkit's cancellable PlayerToggleSneakEvent.
                server.callEvent(new PlayerToggleSneakEvent(p, !p.isSneaking()));
                p.setSneaking(!p.isSneaking());
                server.print("[server] " + p.getName() + " sneaking: " + p.isSneaking());
                break;
            case "quit":
                server.quit(p);
                break;
            case "tick":
                server.getScheduler().tick(Long.parseLong(w[1]));
                break;
            case "world":
                for (Entity entity : server.getWorld().getEntities()) {
                    server.print("  " + ((StubEntity) entity).describe());
                }
                break;
            case "look":
                server.print("  " + p.describe());
                break;
            default:
                server.print("? unknown line");
        }
    }

    private static double distance(Entity entity, StubPlayer p) {
        Location a = entity.getLocation();
        Location b = p.getLocation();
        return Math.pow(a.getX() - b.getX(), 2) + Math.pow(a.getY() - b.getY(), 2) + Math.pow(a.getZ() - b.getZ(), 2);
    }
}
