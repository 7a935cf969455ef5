// Stand-in for Paper's Player; its open inventory is the inventory, not a view.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final Inventory inventory = new Inventory(36);
    private Inventory openInventory;

    public Player(String name, boolean op) { super(name, op); }
    /**
     * The UUID is derived from the name alone; an online-mode server takes it from the account.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }
    public Inventory getInventory() { return inventory; }
    public Inventory getOpenInventory() { return openInventory; }
    public void openInventory(Inventory inventory) { closeInventory(); openInventory = inventory; }

    public void closeInventory() {
        Inventory closed = openInventory;
        openInventory = null;
        if (closed != null) Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
