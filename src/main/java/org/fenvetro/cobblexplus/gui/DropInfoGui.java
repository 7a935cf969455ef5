/*
 * Shows a read-only 54-slot chest view of the rewards, sorted from highest to lowest chance. Each
 * reward's item gets lore with its configured chance and, when possible, its share of the sum of
 * all chances. Each instance registers itself as a listener when it is built, cancels clicks in
 * its own inventory, and unregisters itself when that inventory closes. Build the view, then call
 * open().
 */
package org.fenvetro.cobblexplus.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.fenvetro.cobblexplus.CobbleXPlus;
import org.fenvetro.cobblexplus.models.Reward;

public class DropInfoGui implements Listener {
    private final CobbleXPlus plugin;
    private final Player player;
    private final Inventory inventory;
    private static final MiniMessage mm = MiniMessage.miniMessage();

    public DropInfoGui(CobbleXPlus plugin, Player player) {
        this.plugin = plugin;
        this.player = player;

        // Create inventory
        String title = plugin.getConfigManager().getGuiTitle("drop-info");
        // 54 slots is six rows; loadRewards stops at slot 53, so rewards past the 54th highest
        // chance are not shown.
        this.inventory = Bukkit.createInventory(null, 54, mm.deserialize(title));

        // Register listeners
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

        // Load rewards
        loadRewards();
    }

    private void loadRewards() {
        int slot = 0;
        Map<String, Reward> rewards = plugin.getRewardManager().getAllRewards();
        List<Reward> sortedRewards = new ArrayList<>(rewards.values());
        // Comparing r2 before r1 sorts in descending order, so the most likely reward lands in
        // slot 0.
        sortedRewards.sort((r1, r2) -> Double.compare(r2.getChance(), r1.getChance()));

        // Calculate total chance for real percentage calculation
        double totalChance = sortedRewards.stream().mapToDouble(Reward::getChance).sum();

        // The share is computed against totalChance, the sum of every chance, including rewards
        // that do not fit in the 54 slots.
        for (Reward reward : sortedRewards) {
            if (slot >= 54) break;

            // Works on a clone so the added lore never reaches the item held by the reward.
            ItemStack displayItem = reward.getItem().clone();
            ItemMeta meta = displayItem.getItemMeta();

            // With no meta, the item is shown as-is, without chance lore.
            if (meta != null) {
                List<Component> lore = new ArrayList<>();
                if (meta.hasLore()) {
                    lore.addAll(meta.lore());
                }

                lore.add(Component.empty());
                lore.add(plugin.getConfigManager().getMessage("gui-drop.separator"));

                // Original chance
                Map<String, String> pChance = Map.of("chance", String.format("%.2f", reward.getChance()));
                lore.add(plugin.getConfigManager().getMessage("gui-drop.chance", pChance));

                // Real chance
                if (totalChance > 0) {
                    // Example: chances 10 and 30 give a total of 40, so the first shows 10 / 40 *
                    // 100 = 25.00 and the second shows 75.00.
                    double realChance = (reward.getChance() / totalChance) * 100;
                    Map<String, String> pReal = Map.of("real_chance", String.format("%.2f", realChance));
                    lore.add(plugin.getConfigManager().getMessage("gui-drop.real-chance", pReal));
                }

                lore.add(plugin.getConfigManager().getMessage("gui-drop.separator"));

                meta.lore(lore);
                displayItem.setItemMeta(meta);
            }

            inventory.setItem(slot, displayItem);
            slot++;
        }
    }

    public void open() {
        player.openInventory(inventory);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Every open view receives every click event, so each one acts only on its own inventory
        // instance.
        if (!event.getInventory().equals(inventory)) return;
        event.setCancelled(true);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        if (event.getInventory().equals(inventory)) {
            // Unregistering both handlers keeps a closed view from staying subscribed; otherwise
            // each opening would leave another listener behind.
            InventoryClickEvent.getHandlerList().unregister(this);
            InventoryCloseEvent.getHandlerList().unregister(this);
        }
    }
}
