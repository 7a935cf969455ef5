// Stand-in for Bukkit's CommandSender, the console too: prints and keeps what it is told.
package org.bukkit.command;

import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class CommandSender {
    private final String name;
    private final boolean op;
    private final List<String> messages = new ArrayList<>();

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public String getName() { return name; }
    /**
     * Every permission follows op here; in Bukkit, defaults and attachments decide.
     */
    public boolean hasPermission(String permission) { return op; }
    public List<String> getMessages() { return messages; }

    public void sendMessage(Component message) {
        messages.add(PlainTextComponentSerializer.plainText().serialize(message));
        System.out.println(messages.get(messages.size() - 1));
    }
}
