/*
 * Clears the anvil's prepared result whenever either input slot holds a CobbleX, so no output can
 * be taken.
 */
package org.fenvetro.cobblexplus.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.fenvetro.cobblexplus.CobbleXPlus;
import org.fenvetro.cobblexplus.utils.CobbleXItem;

public class AnvilListener implements Listener {
    private final CobbleXPlus plugin;

    public AnvilListener(CobbleXPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        // A CobbleX can't be renamed or repaired
        if (CobbleXItem.isCobblex(event.getInventory().getItem(0)) || CobbleXItem.isCobblex(event.getInventory().getItem(1))) {
            // A null result leaves the output slot empty for this preparation.
            event.setResult(null);
        }
    }
}
