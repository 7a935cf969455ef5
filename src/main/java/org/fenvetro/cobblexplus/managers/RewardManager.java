/*
 * Holds the weighted reward pool read from rewards.yml and writes the whole pool back after each
 * change. loadRewards must run first, since it sets the file and configuration that saveRewards
 * writes to. addReward, removeReward and updateRewardChance edit the in-memory map before saving.
 * rollReward draws one item with odds proportional to its chance, and rollRewards repeats that
 * draw.
 */
package org.fenvetro.cobblexplus.managers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.fenvetro.cobblexplus.CobbleXPlus;
import org.fenvetro.cobblexplus.models.Reward;

public class RewardManager {
    private final CobbleXPlus plugin;
    private final Map<String, Reward> rewards;
    private File rewardsFile;
    private FileConfiguration rewardsConfig;

    public RewardManager(CobbleXPlus plugin) {
        this.plugin = plugin;
        this.rewards = new HashMap<>();
    }

    public void loadRewards() {
        rewardsFile = new File(plugin.getDataFolder(), "rewards.yml");
        if (!rewardsFile.exists()) {
            plugin.saveResource("rewards.yml", false);
        }

        rewardsConfig = YamlConfiguration.loadConfiguration(rewardsFile);
        // Clearing before reading makes a reload drop rewards that were deleted from the file.
        rewards.clear();

        ConfigurationSection rewardsSection = rewardsConfig.getConfigurationSection("rewards");
        if (rewardsSection != null) {
            for (String key : rewardsSection.getKeys(false)) {
                ItemStack item = rewardsSection.getItemStack(key + ".item");
                // A missing chance reads as 0.0, adding nothing to the weighted total used by
                // rollReward.
                double chance = rewardsSection.getDouble(key + ".chance");

                // Entries without a readable item are skipped silently, so they disappear from the
                // file at the next save.
                if (item != null) {
                    rewards.put(key, new Reward(key, item, chance));
                }
            }
        }
    }

    public void saveRewards() {
        rewardsConfig.set("rewards", null);

        for (Map.Entry<String, Reward> entry : rewards.entrySet()) {
            String key = entry.getKey();
            Reward reward = entry.getValue();

            rewardsConfig.set("rewards." + key + ".item", reward.getItem());
            rewardsConfig.set("rewards." + key + ".chance", reward.getChance());
        }

        try {
            rewardsConfig.save(rewardsFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Can't save rewards.yml: " + e.getMessage());
        }
    }

    public void addReward(ItemStack item, double chance) {
        // A random UUID string serves as the key, so adding the same item twice creates two
        // separate entries.
        String id = UUID.randomUUID().toString();
        rewards.put(id, new Reward(id, item, chance));
        saveRewards();
    }

    public void removeReward(String id) {
        rewards.remove(id);
        saveRewards();
    }

    public void updateRewardChance(String id, double newChance) {
        Reward reward = rewards.get(id);
        if (reward != null) {
            reward.setChance(newChance);
            saveRewards();
        }
    }

    public Reward getReward(String id) {
        return rewards.get(id);
    }

    public Map<String, Reward> getAllRewards() {
        // Returns a copy so callers cannot add or remove entries, though the Reward objects inside
        // are still shared.
        return new HashMap<>(rewards);
    }

    public ItemStack rollReward() {
        if (rewards.isEmpty()) {
            return null;
        }

        double totalChance = rewards.values().stream()
                .mapToDouble(Reward::getChance)
                .sum();

        if (totalChance <= 0) {
            return null;
        }

        // Weighted pick: each reward's chance is its share of the total
        double random = new Random().nextDouble() * totalChance;
        double currentChance = 0;

        // Walks cumulative sums: with chances 10, 30 and 60, a draw of 35 passes 10, stops at 40
        // and returns the second reward.
        for (Reward reward : rewards.values()) {
            currentChance += reward.getChance();
            if (random <= currentChance) {
                // The clone keeps callers from changing the stored reward item's amount or meta.
                return reward.getItem().clone();
            }
        }

        return null;
    }

    public List<ItemStack> rollRewards(int count) {
        List<ItemStack> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ItemStack reward = rollReward();
            // Empty rolls are dropped, so the list can be shorter than count; a count of zero or
            // less gives an empty list.
            if (reward != null) {
                result.add(reward);
            }
        }
        return result;
    }
}
