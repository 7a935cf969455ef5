/*
 * Tracks a per-player cooldown whose length comes from the plugin's configured value in seconds.
 * setCooldown stamps the current time for the player's UUID, and hasCooldown and
 * getRemainingCooldown compare that stamp with the clock. A configured value of zero or less
 * disables the cooldown in both checks.
 */
package org.fenvetro.cobblexplus.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.fenvetro.cobblexplus.CobbleXPlus;

public class CooldownManager {
    private final CobbleXPlus plugin;
    /**
     * Last-use time in epoch milliseconds per player UUID; setCooldown overwrites any earlier
     * stamp.
     */
    private final Map<UUID, Long> cooldowns;

    public CooldownManager(CobbleXPlus plugin) {
        this.plugin = plugin;
        this.cooldowns = new HashMap<>();
    }

    public boolean hasCooldown(Player player) {
        int cooldownTime = plugin.getConfigManager().getCooldown();
        if (cooldownTime <= 0) return false;

        UUID uuid = player.getUniqueId();
        if (!cooldowns.containsKey(uuid)) return false;

        long lastUse = cooldowns.get(uuid);
        long currentTime = System.currentTimeMillis();
        long cooldownMillis = cooldownTime * 1000L;

        return (currentTime - lastUse) < cooldownMillis;
    }

    public long getRemainingCooldown(Player player) {
        int cooldownTime = plugin.getConfigManager().getCooldown();
        if (cooldownTime <= 0) return 0;

        UUID uuid = player.getUniqueId();
        if (!cooldowns.containsKey(uuid)) return 0;

        long lastUse = cooldowns.get(uuid);
        long currentTime = System.currentTimeMillis();
        long cooldownMillis = cooldownTime * 1000L;

        long remaining = cooldownMillis - (currentTime - lastUse);
        // Seconds are truncated: with a 5 second cooldown and 4300 ms elapsed, 700 ms remain and
        // this returns 0 while hasCooldown still reports true.
        return Math.max(0, remaining / 1000);
    }

    public void setCooldown(Player player) {
        cooldowns.put(player.getUniqueId(), System.currentTimeMillis());
    }
}
