// Stand-in for Paper's JavaPlugin: its data in plugins/<name>.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Server server = Bukkit.getServer();
    private final String name;
    private FileConfiguration config;

    protected JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
        name = (String) description.get("name");
        ((Map<?, ?>) description.get("commands")).keySet().forEach(command -> server.getCommandMap().put((String) command, new Command()));
    }

    public void onEnable() { }
    public void onDisable() { }
    public String getName() { return name; }
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public File getDataFolder() { return new File(server.getPluginsFolder(), name); }
    public Command getCommand(String name) { return server.getCommandMap().get(name); }
    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }
    /**
     * Unlike Bukkit, this attaches no defaults from the bundled config.yml.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")); }

    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        // Returns silently, where Bukkit logs a warning that the file exists.
        if (file.exists() && !replace) return;
        file.getParentFile().mkdirs();
        // A missing resource gives a NullPointerException here; Bukkit throws
        // IllegalArgumentException.
        try (InputStream in = getResource(resourcePath)) {
            Files.write(file.toPath(), in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
