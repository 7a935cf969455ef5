/*
 * Loads the main config and a separate messages.yml, then serves lookups from them: messages come
 * back as components with <name> placeholders filled in, GUI titles as strings, and two settings
 * come from the main config. loadConfigs must run before any message or title lookup, because
 * messages stays null until then and those calls would throw a NullPointerException.
 */
package org.fenvetro.cobblexplus.config;

import java.io.File;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.fenvetro.cobblexplus.CobbleXPlus;
import org.fenvetro.cobblexplus.utils.MessageUtil;

public class ConfigManager {
    private final CobbleXPlus plugin;
    private FileConfiguration messages;

    public ConfigManager(CobbleXPlus plugin) {
        this.plugin = plugin;
    }

    public void loadConfigs() {
        // Writes the bundled config.yml only if none exists, then rereads it so that edits on disk
        // take effect.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();

        File messagesFile = new File(plugin.getDataFolder(), "messages.yml");
        // Copying only when the file is absent keeps a server owner's edited messages.
        if (!messagesFile.exists()) {
            plugin.saveResource("messages.yml", false);
        }
        messages = YamlConfiguration.loadConfiguration(messagesFile);
    }

    public Component getMessage(String key) {
        return getMessage(key, Map.of());
    }

    public Component getMessage(String key, Map<String, String> placeholders) {
        // A key missing from messages.yml falls back to the key text itself, so the player sees
        // the key instead of an error.
        String message = messages.getString(key, key);
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            // Placeholders are written as <name>; for example, seconds=5 turns "<seconds>s" into
            // "5s" before deserializing.
            message = message.replace("<" + entry.getKey() + ">", entry.getValue());
        }
        return MessageUtil.deserialize(message);
    }

    public String getGuiTitle(String name) {
        return messages.getString("gui-titles." + name, name);
    }

    public int getCooldown() {
        return plugin.getConfig().getInt("cooldown");
    }

    public boolean isCobblexGlow() {
        return plugin.getConfig().getBoolean("item.glow");
    }
}
