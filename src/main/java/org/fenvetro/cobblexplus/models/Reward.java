/*
 * Holds one reward: the item handed out and its chance. setChance can change the chance later,
 * while the id and item stay fixed.
 */
package org.fenvetro.cobblexplus.models;

import org.bukkit.inventory.ItemStack;

public class Reward {
    private final String id;
    private final ItemStack item;
    private double chance;

    public Reward(String id, ItemStack item, double chance) {
        this.id = id;
        this.item = item;
        this.chance = chance;
    }

    public ItemStack getItem() {
        return item;
    }

    public double getChance() {
        return chance;
    }

    public void setChance(double chance) {
        this.chance = chance;
    }
}
