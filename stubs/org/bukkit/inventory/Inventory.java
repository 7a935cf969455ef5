// Stand-in for Bukkit's Inventory and PlayerInventory (slot 0 the main hand); stacks don't merge.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {
    protected final ItemStack[] items;

    public Inventory(int size) { items = new ItemStack[size]; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public void clear() { Arrays.fill(items, null); }
    public ItemStack getItemInMainHand() { return items[0] == null ? new ItemStack(Material.AIR) : items[0]; }

    public int firstEmpty() {
        for (int slot = 0; slot < items.length; slot++) if (items[slot] == null || items[slot].getType().isAir()) return slot;
        return -1;
    }

    /**
     * Returns nothing and drops stacks that don't fit; Bukkit returns them as leftovers.
     */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int slot = firstEmpty();
            if (slot >= 0) items[slot] = stack;
        }
    }
}
