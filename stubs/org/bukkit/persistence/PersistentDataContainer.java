// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Map.Entry<PersistentDataType, Object>> values = new HashMap<>();

    /**
     * A null key or value is stored here; Bukkit rejects either.
     */
    public void set(NamespacedKey key, PersistentDataType type, Object value) { values.put(key, Map.entry(type, value)); }
    public boolean has(NamespacedKey key, PersistentDataType type) { return values.containsKey(key) && values.get(key).getKey() == type; }
    public void copyTo(PersistentDataContainer other, boolean replace) { values.forEach(replace ? other.values::put : other.values::putIfAbsent); }
}
