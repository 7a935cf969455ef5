// Stand-in for Bukkit's ItemMeta; glint and flags only show in a client.
package org.bukkit.inventory.meta;

import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private Component displayName = Component.empty();
    private List<Component> lore;
    private final PersistentDataContainer data = new PersistentDataContainer();

    public void displayName(Component displayName) { this.displayName = displayName; }
    public boolean hasLore() { return lore != null; }
    public List<Component> lore() { return lore; }
    public void lore(List<Component> lore) { this.lore = lore; }
    /**
     * This does nothing; Bukkit stores the enchantment so that getEnchants and hasEnchant report
     * it.
     */
    public void addEnchant(Enchantment enchant, int level, boolean unsafe) { }
    /**
     * The flags are ignored too; Bukkit keeps them for hasItemFlag.
     */
    public void addItemFlags(ItemFlag... flags) { }
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
        data.copyTo(copy.data, true);
        return copy;
    }

    @Override
    public String toString() {
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        return plain.serialize(displayName) + (lore == null ? "" : lore.stream().map(plain::serialize).toList());
    }
}
