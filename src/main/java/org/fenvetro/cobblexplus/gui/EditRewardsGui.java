/*
 * Lets an admin edit reward chances in a 54-slot chest. The top five rows hold up to 45 rewards,
 * and the bottom row holds step controls: slot 48 lowers the step, 49 shows it, and 50 raises it.
 * Left-click lowers a reward's chance by the step, right-click raises it, and shift-left-click
 * deletes the reward. Each change goes through RewardManager, and then refresh() redraws the whole
 * inventory. Like the drop view, it registers itself as a listener when built and unregisters when
 * its inventory closes.
 */
package org.fenvetro.cobblexplus.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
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

public class EditRewardsGui implements Listener {
    private final CobbleXPlus plugin;
    private final Player player;
    private final Inventory inventory;
    /**
     * Maps each shown slot (0–44) to its reward id; it is rebuilt on every refresh so it matches
     * what is on screen.
     */
    private final Map<Integer, String> slotToRewardId;
    /**
     * Step for chance changes; it starts at 1.0 and moves only along 0.1, 0.5, 1.0, 5.0 and 10.0.
     */
    private double precision;
    private static final MiniMessage mm = MiniMessage.miniMessage();

    public EditRewardsGui(CobbleXPlus plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
        this.slotToRewardId = new HashMap<>();
        this.precision = 1.0;

        // Create inventory
        String title = plugin.getConfigManager().getGuiTitle("edit-rewards");
        this.inventory = Bukkit.createInventory(null, 54, mm.deserialize(title));

        // Register listeners
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

        loadRewards();
        setupPrecisionControls();
    }

    private void loadRewards() {
        int slot = 0;
        Map<String, Reward> rewards = plugin.getRewardManager().getAllRewards();
        // Slots follow the map's iteration order, with no sorting, so positions can shift after a
        // refresh.
        for (Map.Entry<String, Reward> entry : rewards.entrySet()) {
            // Stopping at 45 keeps slots 45–53 free for controls; rewards beyond the 45th cannot
            // be edited here.
            if (slot >= 45) break;

            Reward reward = entry.getValue();
            ItemStack displayItem = reward.getItem().clone();
            ItemMeta meta = displayItem.getItemMeta();

            if (meta != null) {
                List<Component> lore = new ArrayList<>();
                if (meta.hasLore()) {
                    lore.addAll(meta.lore());
                }

                lore.add(Component.empty());
                Map<String, String> p = Map.of("chance", String.format("%.2f", reward.getChance()));
                lore.add(plugin.getConfigManager().getMessage("gui-edit.chance", p));
                lore.add(Component.empty());
                lore.add(plugin.getConfigManager().getMessage("gui-edit.decrease-info"));
                lore.add(plugin.getConfigManager().getMessage("gui-edit.increase-info"));
                lore.add(plugin.getConfigManager().getMessage("gui-edit.remove-info"));
                meta.lore(lore);
                displayItem.setItemMeta(meta);
            }

            inventory.setItem(slot, displayItem);
            slotToRewardId.put(slot, entry.getKey());
            slot++;
        }
    }

    private void setupPrecisionControls() {
        ItemStack decreaseItem = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta decreaseMeta = decreaseItem.getItemMeta();
        if (decreaseMeta != null) {
            decreaseMeta.displayName(plugin.getConfigManager().getMessage("gui-edit.precision-decrease-name"));
            List<Component> lore = List.of(plugin.getConfigManager().getMessage("gui-edit.precision-click-info"));
            decreaseMeta.lore(lore);
            decreaseItem.setItemMeta(decreaseMeta);
        }
        inventory.setItem(48, decreaseItem);

        // Paper at 49 sits between the two panes; precision changes redraw only this slot.
        updatePrecisionDisplay();

        ItemStack increaseItem = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        ItemMeta increaseMeta = increaseItem.getItemMeta();
        if (increaseMeta != null) {
            increaseMeta.displayName(plugin.getConfigManager().getMessage("gui-edit.precision-increase-name"));
            List<Component> lore = List.of(plugin.getConfigManager().getMessage("gui-edit.precision-click-info"));
            increaseMeta.lore(lore);
            increaseItem.setItemMeta(increaseMeta);
        }
        inventory.setItem(50, increaseItem);
    }

    private void updatePrecisionDisplay() {
        ItemStack precisionItem = new ItemStack(Material.PAPER);
        ItemMeta precisionMeta = precisionItem.getItemMeta();
        if (precisionMeta != null) {
            // String.valueOf prints the step as stored, e.g. "0.1" or "5.0".
            Map<String, String> p = Map.of("precision", String.valueOf(precision));
            precisionMeta.displayName(plugin.getConfigManager().getMessage("gui-edit.precision-display", p));
            List<Component> lore = List.of(plugin.getConfigManager().getMessage("gui-edit.precision-value-info"));
            precisionMeta.lore(lore);
            precisionItem.setItemMeta(precisionMeta);
        }
        inventory.setItem(49, precisionItem);
    }

    public void open() {
        player.openInventory(inventory);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!event.getInventory().equals(inventory)) return;
        // The cast below requires a Player clicker; other clickers are ignored.
        if (!(event.getWhoClicked() instanceof Player)) return;
        // Cancelled before the slot checks, so clicks in the player's own inventory are blocked
        // too.
        event.setCancelled(true);

        Player clicker = (Player) event.getWhoClicked();
        // Raw slots 0–53 are this chest; higher numbers are the player's inventory and negative
        // values mean outside the window, which the bounds check ignores.
        int slot = event.getRawSlot();
        if (slot < 0 || slot >= inventory.getSize()) return;

        if (slot == 48) { decreasePrecision(); return; }
        if (slot == 50) { increasePrecision(); return; }
        if (slot == 49) return;
        // Empty reward slots and the unused bottom-row slots have no mapping, so clicks there do
        // nothing.
        if (!slotToRewardId.containsKey(slot)) return;

        String rewardId = slotToRewardId.get(slot);
        Reward reward = plugin.getRewardManager().getReward(rewardId);
        // The reward may have been removed since the last refresh.
        if (reward == null) return;

        // Shift-left is tested first because a shift-left click also reports isLeftClick; in the
        // other order it would lower the chance instead of deleting.
        if (event.isShiftClick() && event.isLeftClick()) {
            plugin.getRewardManager().removeReward(rewardId);
            clicker.sendMessage(plugin.getConfigManager().getMessage("reward-deleted"));
            refresh();
        } else if (event.isLeftClick()) {
            // Clamped at 0: chance 0.3 with step 0.5 gives max(0, -0.2) = 0.
            double newChance = Math.max(0, reward.getChance() - precision);
            plugin.getRewardManager().updateRewardChance(rewardId, newChance);
            refresh();
        } else if (event.isRightClick()) {
            // Capped at 100: chance 97.0 with step 5.0 gives min(100.0, 102.0) = 100.0.
            double newChance = Math.min(100.0, reward.getChance() + precision);
            plugin.getRewardManager().updateRewardChance(rewardId, newChance);
            refresh();
        }
    }

    private void decreasePrecision() {
        // Exact == checks hold because precision only ever takes these literal values; at 0.1 the
        // step stays the same and the display is still redrawn.
        if (precision == 0.5) {
            precision = 0.1;
        } else if (precision == 1.0) {
            precision = 0.5;
        } else if (precision == 5.0) {
            precision = 1.0;
        } else if (precision == 10.0) {
            precision = 5.0;
        }
        updatePrecisionDisplay();
    }

    /**
     * At 10.0 no branch matches, so the step stays at its maximum.
     */
    private void increasePrecision() {
        if (precision == 0.1) {
            precision = 0.5;
        } else if (precision == 0.5) {
            precision = 1.0;
        } else if (precision == 1.0) {
            precision = 5.0;
        } else if (precision == 5.0) {
            precision = 10.0;
        }
        updatePrecisionDisplay();
    }

    private void refresh() {
        // Clearing and rebuilding makes deleted rewards vanish and the rest move up, with the slot
        // map rebuilt to match instead of keeping stale ids.
        inventory.clear();
        slotToRewardId.clear();
        loadRewards();
        setupPrecisionControls();
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // Same cleanup as the drop view: stops this closed editor from handling later events.
        if (event.getInventory().equals(inventory)) {
            InventoryClickEvent.getHandlerList().unregister(this);
            InventoryCloseEvent.getHandlerList().unregister(this);
        }
    }
}
