/*
 * Sends and parses MiniMessage-formatted text, turning null or empty input into no message or an
 * empty component instead of an error.
 */
package org.fenvetro.cobblexplus.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;

public class MessageUtil {
    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public static void sendMessage(Player player, String message) {
        // An empty string sends nothing rather than a blank line.
        if (message == null || message.isEmpty()) return;
        player.sendMessage(miniMessage.deserialize(message));
    }

    public static void sendMessage(Player player, Component component) {
        if (component == null) return;
        player.sendMessage(component);
    }

    public static Component deserialize(String message) {
        if (message == null) {
            return Component.empty();
        }
        return miniMessage.deserialize(message);
    }
}
