// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final Inventory inventory;
    private final Player whoClicked;
    private final int rawSlot;
    private final boolean rightClick;
    private final boolean shiftClick;

    public InventoryClickEvent(Inventory inventory, Player whoClicked, int rawSlot, boolean rightClick, boolean shiftClick) {
        this.inventory = inventory; this.whoClicked = whoClicked; this.rawSlot = rawSlot;
        this.rightClick = rightClick; this.shiftClick = shiftClick;
    }

    public Inventory getInventory() { return inventory; }
    public Player getWhoClicked() { return whoClicked; }
    public int getRawSlot() { return rawSlot; }
    /**
     * Any click that is not a right click counts as left; Bukkit's middle and number-key clicks
     * are neither.
     */
    public boolean isLeftClick() { return !rightClick; }
    public boolean isRightClick() { return rightClick; }
    public boolean isShiftClick() { return shiftClick; }
    public static HandlerList getHandlerList() { return HandlerList.of(InventoryClickEvent.class); }
}
