// Stand-in server (stubs/): plays the part of a Bukkit 1.12.2 server for this plugin, no more; not a real server.
package stubserver;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A titled row of slots; a player's inventory also holds the item in hand. */
public class StubInventory implements PlayerInventory {
    private final String title;
    private final ItemStack[] items;
    private ItemStack itemInHand;

    StubInventory(String title, int size) {
        this.title = title;
        items = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public ItemStack getItemInHand() {
        return itemInHand == null ? new ItemStack(Material.AIR, 0, (short) 0) : itemInHand;
    }

    @Override
    public void setItemInHand(ItemStack stack) {
        itemInHand = stack;
    }
}
