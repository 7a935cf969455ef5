// Stand-in for Bukkit's ItemStack; in YAML only its type and amount are kept.
package org.bukkit.inventory;

import java.util.Map;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * There is no equals or hashCode here, so stacks compare by identity, unlike Bukkit's ItemStack.
 */
public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    // A stack used up is air
    public Material getType() { return amount > 0 ? type : Material.AIR; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Air also gets a meta here; Bukkit gives null for air.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); }
    @Override
    public String toString() { return amount + " " + type + (meta == null ? "" : " " + meta); }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    public Map<String, Object> serialize() { return Map.of("==", "org.bukkit.inventory.ItemStack", "type", type.name(), "amount", amount); }

    public static ItemStack deserialize(Map<String, Object> map) {
        return new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.getOrDefault("amount", 1));
    }
}
