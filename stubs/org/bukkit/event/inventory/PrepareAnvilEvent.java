// Stand-in for Paper's PrepareAnvilEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class PrepareAnvilEvent extends Event {
    private final Inventory inventory;
    private ItemStack result;

    public PrepareAnvilEvent(Inventory inventory, ItemStack result) { this.inventory = inventory; this.result = result; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
}
