/*
 * Builds the plugin's special CobbleX item stack from configuration and later recognises it by a
 * byte marker in its persistent data container. initialize must be called before create or
 * isCobblex, since both read the static key and plugin set there.
 */
package org.fenvetro.cobblexplus.utils;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.fenvetro.cobblexplus.CobbleXPlus;

public class CobbleXItem {
    private static final MiniMessage miniMessage = MiniMessage.miniMessage();
    private static NamespacedKey COBBLEX_KEY;
    private static CobbleXPlus pluginInstance;

    public static void initialize(CobbleXPlus plugin) {
        COBBLEX_KEY = new NamespacedKey(plugin, "cobblex");
        pluginInstance = plugin;
    }

    public static ItemStack create(int amount) {
        // An unknown material name in the config falls back to mossy cobblestone rather than
        // failing.
        String materialName = pluginInstance.getConfig().getString("item.material", "MOSSY_COBBLESTONE");
        Material material = Material.matchMaterial(materialName);
        if (material == null) material = Material.MOSSY_COBBLESTONE;

        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();

        // Without meta the stack is returned bare, with no marker, so isCobblex will not recognise
        // it.
        if (meta != null) {
            String nameString = pluginInstance.getConfig().getString("item.name", "<gradient:#00ff00:#00aa00><bold>COBBLEX</bold></gradient>");
            meta.displayName(miniMessage.deserialize(nameString));

            List<String> loreStrings = pluginInstance.getConfig().getStringList("item.lore");
            // The two built-in lore lines are used only when the config gives none.
            if (loreStrings.isEmpty()) {
                loreStrings.add("<gray>Mysterious CobbleX");
                loreStrings.add("<gray>Press PPM to open!");
            }

            if (pluginInstance.getConfigManager().isCobblexGlow()) {
                // The hidden enchantment gives the item its glint without showing an enchantment
                // line; the true flag lets the level bypass normal limits.
                meta.addEnchant(Enchantment.LURE, 1, true);
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }

            List<Component> loreComponents = new ArrayList<>();
            for (String line : loreStrings) {
                loreComponents.add(miniMessage.deserialize(line));
            }
            meta.lore(loreComponents);

            // This marker, not the name or material, is what isCobblex checks.
            meta.getPersistentDataContainer().set(COBBLEX_KEY, PersistentDataType.BYTE, (byte) 1);

            item.setItemMeta(meta);
        }

        return item;
    }

    public static boolean isCobblex(ItemStack item) {
        if (item == null || item.getType().isAir() || !item.hasItemMeta()) {
            return false;
        }
        // Only the key's presence is checked, not the stored value.
        return item.getItemMeta().getPersistentDataContainer().has(COBBLEX_KEY, PersistentDataType.BYTE);
    }
}
