/*
 * Opens a held CobbleX on right click. While the player's cooldown runs, it only reports the
 * seconds left. Otherwise it uses one item, adds the rolled rewards, sends a confirmation and
 * starts a new cooldown. The cooldown, rewards and messages all come from the plugin's managers.
 */
package org.fenvetro.cobblexplus.listeners;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.fenvetro.cobblexplus.CobbleXPlus;
import org.fenvetro.cobblexplus.utils.CobbleXItem;

public class InteractListener implements Listener {
    private final CobbleXPlus plugin;

    public InteractListener(CobbleXPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if (!event.getAction().isRightClick() || !CobbleXItem.isCobblex(item)) return;
        // The event is cancelled before any check, so the click's normal effect is suppressed even
        // when opening is refused.
        event.setCancelled(true);

        Player player = event.getPlayer();
        if (plugin.getCooldownManager().hasCooldown(player)) {
            long seconds = plugin.getCooldownManager().getRemainingCooldown(player);
            player.sendMessage(plugin.getConfigManager().getMessage("cooldown", Map.of("seconds", String.valueOf(seconds))));
            return;
        }
        // A full inventory refuses silently: nothing is used, no message is sent and no cooldown
        // starts.
        if (player.getInventory().firstEmpty() == -1) return;

        item.setAmount(item.getAmount() - 1);
        plugin.getRewardManager().rollRewards(1).forEach(player.getInventory()::addItem);
        player.sendMessage(plugin.getConfigManager().getMessage("cobblex-opened"));
        // The cooldown starts only after a successful open, so refusals never extend it.
        plugin.getCooldownManager().setCooldown(player);
    }
}
