// Stand-in for Bukkit's Inventory and PlayerInventory (slot 0 the main hand).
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

    // Each stack into the first empty slot; none left, it is lost
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int slot = 0;
            while (slot < items.length && items[slot] != null && !items[slot].getType().isAir()) slot++;
            if (slot < items.length) items[slot] = stack;
        }
    }
}
