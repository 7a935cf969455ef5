// Stand-in for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends Event {
    /**
     * No player is kept; Bukkit's event has getPlayer.
     */
    private final Inventory inventory;

    public InventoryCloseEvent(Inventory inventory) { this.inventory = inventory; }
    public Inventory getInventory() { return inventory; }
    public static HandlerList getHandlerList() { return HandlerList.of(InventoryCloseEvent.class); }
}
