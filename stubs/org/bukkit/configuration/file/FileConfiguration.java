// Stand-in for Bukkit's FileConfiguration, with YamlConfiguration's loading.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    FileConfiguration(Map<String, Object> map) { super(map == null ? new LinkedHashMap<>() : map); }
    /**
     * Parent folders are not created here, unlike Bukkit's save.
     */
    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dumpAsMap(map)); }

    public static FileConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new FileConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            return new FileConfiguration(null);
        }
    }
}
