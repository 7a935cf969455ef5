/*
 * Runs the plugin's lifecycle. On enable it stores a static reference to itself, sets up the item
 * helper, creates the config, reward and cooldown managers, loads configs and then rewards, and
 * registers the command executor and three event listeners. On disable it saves rewards. Other
 * classes reach the managers through the getters.
 */
package org.fenvetro.cobblexplus;

import org.bukkit.plugin.java.JavaPlugin;
import org.fenvetro.cobblexplus.commands.CobbleXCommand;
import org.fenvetro.cobblexplus.config.ConfigManager;
import org.fenvetro.cobblexplus.listeners.AnvilListener;
import org.fenvetro.cobblexplus.listeners.CraftListener;
import org.fenvetro.cobblexplus.listeners.InteractListener;
import org.fenvetro.cobblexplus.managers.CooldownManager;
import org.fenvetro.cobblexplus.managers.RewardManager;
import org.fenvetro.cobblexplus.utils.CobbleXItem;

public class CobbleXPlus extends JavaPlugin {
    private static CobbleXPlus instance;
    private ConfigManager configManager;
    private RewardManager rewardManager;
    private CooldownManager cooldownManager;

    @Override
    public void onEnable() {
        // Set before any other step so getInstance() already returns this plugin while the rest of
        // onEnable runs.
        instance = this;

        // Initialize CobbleXItem
        CobbleXItem.initialize(this);

        // Initialize managers
        configManager = new ConfigManager(this);
        rewardManager = new RewardManager(this);
        cooldownManager = new CooldownManager(this);

        // Load configurations
        configManager.loadConfigs();
        rewardManager.loadRewards();

        // Register command
        getCommand("cobblex").setExecutor(new CobbleXCommand(this));

        // Register listeners
        getServer().getPluginManager().registerEvents(new CraftListener(this), this);
        getServer().getPluginManager().registerEvents(new AnvilListener(this), this);
        getServer().getPluginManager().registerEvents(new InteractListener(this), this);

        getLogger().info("CobbleXPlus has been enabled!");
    }

    @Override
    public void onDisable() {
        // Save rewards
        if (rewardManager != null) {
            rewardManager.saveRewards();
        }
        getLogger().info("CobbleXPlus has been disabled!");
    }

    /**
     * Returns null until onEnable has run.
     */
    public static CobbleXPlus getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public RewardManager getRewardManager() {
        return rewardManager;
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }
}
