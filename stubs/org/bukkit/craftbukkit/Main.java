// The start, in the host's place: runs the plug-in for one op player, a command a line.
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.Map;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("run"));
        Bukkit.setServer(server);
        Map<String, String> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();

        Player player = server.join("Steve", true);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            player.closeInventory();
            server.dispatchCommand(player, line);
            Inventory open = player.getOpenInventory();
            for (int slot = 0; open != null && slot < open.getSize(); slot++) {
                if (open.getItem(slot) != null) System.out.println(slot + ": " + open.getItem(slot));
            }
        });
        plugin.onDisable();
    }
}
