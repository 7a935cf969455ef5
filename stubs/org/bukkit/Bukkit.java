// Stand-in for Bukkit's static access; a title only shows in a client.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }
    public static void setServer(Server server) { Bukkit.server = server; }
    /**
     * Owner and title are ignored here; Bukkit keeps both.
     */
    public static Inventory createInventory(Object owner, int size, Component title) { return new Inventory(size); }
}
