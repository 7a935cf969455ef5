// Stand-in for Bukkit's CraftingInventory: slot 0 the result, 1-9 the grid.
package org.bukkit.inventory;

import java.util.Arrays;

public class CraftingInventory extends Inventory {
    public CraftingInventory() { super(10); }
    /**
     * The matrix always has nine slots; a player's own grid in Bukkit has four.
     */
    public ItemStack[] getMatrix() { return Arrays.copyOfRange(items, 1, 10); }
    public void setMatrix(ItemStack[] contents) { System.arraycopy(contents, 0, items, 1, 9); }
    public ItemStack getResult() { return items[0]; }
    public void setResult(ItemStack result) { items[0] = result; }
}
