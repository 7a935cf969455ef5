// Stand-in for the Paper server.
package org.bukkit;

import java.io.File;
import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commandMap = new HashMap<>();

    public Server(File folder) { this.folder = folder; }
    public File getPluginsFolder() { return new File(folder, "plugins"); }
    public PluginManager getPluginManager() { return pluginManager; }
    public Map<String, Command> getCommandMap() { return commandMap; }
    /**
     * This lookup is case-sensitive, while Bukkit matches exact names ignoring case.
     */
    public Player getPlayerExact(String name) { return players.get(name); }

    public Player join(String name, boolean op) {
        players.put(name, new Player(name, op));
        return getPlayerExact(name);
    }

    /**
     * The onCommand result is ignored; Bukkit sends the command's usage when it returns false.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commandMap.get(words[0]);
        if (command == null) sender.sendMessage(Component.text("Unknown command"));
        else command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
