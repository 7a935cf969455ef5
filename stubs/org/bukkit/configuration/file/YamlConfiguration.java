// Stand-in for Bukkit's YamlConfiguration: its loading is in FileConfiguration.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration() { super(null); }
}
