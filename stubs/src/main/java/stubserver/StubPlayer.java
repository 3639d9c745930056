// Stand-in server (stubs/): plays the part of a Bukkit 1.12.2 server for this plugin, no more; not a real server.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/** A player at the world's spawn; what it is sent is kept in order and printed. Ops hold every permission. */
public class StubPlayer extends StubEntity implements Player {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<String>();
    private final StubInventory inventory = new StubInventory("container.inventory", 36);
    private final List<String> messages = new ArrayList<String>();
    private final List<String> titles = new ArrayList<String>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;
    private float flySpeed = 0.1F;
    private boolean allowFlight;
    private boolean flying;
    private Inventory openInventory;

    StubPlayer(StubWorld world, String name, boolean op) {
        super(world, EntityType.PLAYER, new Location(world, 0.5, 64, 0.5));
        this.name = name;
        this.op = op;
    }

    @Override
    double width() {
        return 0.6;
    }

    @Override
    double height() {
        return 1.8;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        world.server.print("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void addPermission(String permission) {
        permissions.add(permission.toLowerCase());
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops pass for every node here, even one whose declared default is false, which Bukkit
        // does not grant to ops.
        return op || permissions.contains(permission.toLowerCase());
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    @Override
    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    @Override
    public void hidePlayer(Player player) {
        world.server.print("[" + name + "] no longer sees " + player.getName());
    }

    @Override
    public float getFlySpeed() {
        return flySpeed;
    }

    @Override
    public void setFlySpeed(float value) {
        if (value < -1 || value > 1) {
            throw new IllegalArgumentException(value + " is not between -1 and 1");
        }
        flySpeed = value;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        flying = flying && flight;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(title);
        world.server.print("[" + name + " title] " + title + " | " + subtitle);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * The mode is set without the PlayerGameModeChangeEvent that Bukkit fires, so no listener sees
     * or cancels the change.
     */
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    /**
     * This gives null when nothing is open, while Bukkit's getOpenInventory returns a view of the
     * player's own crafting grid then.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Prints the inventory's title and each filled slot with its name and lore. */
    @Override
    public InventoryView openInventory(final Inventory inventory) {
        // No InventoryOpenEvent or InventoryCloseEvent is fired here, unlike Bukkit, and an
        // inventory already open is replaced without being closed.
        openInventory = inventory;
        world.server.print("[" + name + " opens] " + inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                world.server.print("  slot " + slot + ": " + item.getType() + " '" + (meta == null ? null : meta.getDisplayName()) + "'"
                        + (meta == null || meta.getLore() == null ? "" : " " + meta.getLore()));
            }
        }
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }
        };
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) {
            world.server.print("[" + name + " closes] " + openInventory.getName());
            openInventory = null;
        }
    }

    @Override
    public String describe() {
        return name + " " + super.describe() + (allowFlight ? " may fly" : "") + (flying ? " flying" : "")
                + " fly speed " + flySpeed;
    }
}
