// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * There are far fewer constants here than in Bukkit's Material.
 */
public enum Material {
    AIR, COBBLESTONE, MOSSY_COBBLESTONE, PAPER, RED_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE,
    IRON_INGOT, GOLD_INGOT, DIAMOND;

    public boolean isAir() { return this == AIR; }

    public static Material matchMaterial(String name) {
        for (Material material : values()) if (material.name().equalsIgnoreCase(name)) return material;
        return null;
    }
}
