// Stand-in for Bukkit's ConfigurationSection: nested maps.
package org.bukkit.configuration;

import java.util.*;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(key) : null;
        return value;
    }

    /**
     * An ItemStack is stored as its serialized map here; Bukkit keeps the object itself.
     */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value instanceof ItemStack item ? item.serialize() : value);
    }

    public String getString(String path, String def) { return get(path) == null ? def : get(path).toString(); }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }
    /**
     * The deep flag is ignored, so only top-level keys are returned; Bukkit with true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
    public ItemStack getItemStack(String path) { return get(path) instanceof Map<?, ?> item ? ItemStack.deserialize((Map<String, Object>) item) : null; }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? new ArrayList<>(list.stream().map(String::valueOf).toList()) : new ArrayList<>();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }
}
