/*
 * Lets nine stacks of 64 cobblestone in a 3x3 grid craft one CobbleX. The prepare handler only
 * shows the result. The click handler cancels the normal take and does the consuming and giving
 * itself. Both handlers use isFullOfCobblestone.
 */
package org.fenvetro.cobblexplus.listeners;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.fenvetro.cobblexplus.CobbleXPlus;
import org.fenvetro.cobblexplus.utils.CobbleXItem;

public class CraftListener implements Listener {
    private final CobbleXPlus plugin;

    public CraftListener(CobbleXPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        if (isFullOfCobblestone(event.getInventory())) {
            event.getInventory().setResult(CobbleXItem.create(1));
        }
    }

    // Taking the result (raw slot 0) uses up all nine stacks
    @EventHandler
    public void onCraft(InventoryClickEvent event) {
        if (!(event.getInventory() instanceof CraftingInventory inventory) || event.getRawSlot() != 0) return;
        // Both checks must pass, so ordinary crafts, and grids that no longer hold nine full
        // stacks, keep their normal handling.
        if (!CobbleXItem.isCobblex(inventory.getResult()) || !isFullOfCobblestone(inventory)) return;

        event.setCancelled(true);
        // The click is cancelled first, so with no free slot it does nothing and the grid stays
        // full.
        if (event.getWhoClicked().getInventory().firstEmpty() == -1) return;
        inventory.setMatrix(new ItemStack[9]);
        inventory.setResult(null);
        event.getWhoClicked().getInventory().addItem(CobbleXItem.create(1));
    }

    private boolean isFullOfCobblestone(CraftingInventory inventory) {
        ItemStack[] matrix = inventory.getMatrix();
        for (ItemStack item : matrix) {
            if (item == null || item.getType() != Material.COBBLESTONE || item.getAmount() != 64) return false;
        }
        // This is checked after the loop, so a four-slot player grid never qualifies, even when
        // every slot holds 64 cobblestone.
        return matrix.length == 9;
    }
}
