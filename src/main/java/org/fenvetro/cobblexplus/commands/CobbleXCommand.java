package org.fenvetro.cobblexplus.commands;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.fenvetro.cobblexplus.CobbleXPlus;
import org.fenvetro.cobblexplus.gui.DropInfoGui;
import org.fenvetro.cobblexplus.gui.EditRewardsGui;
import org.fenvetro.cobblexplus.utils.CobbleXItem;

/**
 * Handles /cobblex drop, edit, add <chance> and give <player> [amount]; every reply goes through
 * tell.
 */
public class CobbleXCommand implements CommandExecutor {
    private final CobbleXPlus plugin;

    public CobbleXCommand(CobbleXPlus plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String sub = args.length > 0 ? args[0].toLowerCase() : "";
        // add and give need a second argument; an unknown or missing subcommand gets the usage
        // text.
        if (!sub.matches("drop|edit|add|give") || (args.length < 2 && sub.matches("add|give"))) {
            return tell(sender, "usage", Map.of());
        }
        // Only give works from the console
        if (!sub.equals("give") && !(sender instanceof Player)) return tell(sender, "player-only", Map.of());
        // drop needs no permission; edit, add and give need cobblex.admin.
        if (!sub.equals("drop") && !sender.hasPermission("cobblex.admin")) return tell(sender, "no-permission", Map.of());

        if (sub.equals("drop")) {
            new DropInfoGui(plugin, (Player) sender).open();
        } else if (sub.equals("edit")) {
            new EditRewardsGui(plugin, (Player) sender).open();
        } else if (sub.equals("add")) {
            ItemStack item = ((Player) sender).getInventory().getItemInMainHand();
            if (item.getType().isAir()) return tell(sender, "empty-hand", Map.of());
            double chance = parse(args[1]);
            // Negated so NaN from parse fails too; 0 and 100 both pass.
            if (!(chance >= 0 && chance <= 100)) return tell(sender, "invalid-chance", Map.of());

            // The clone keeps the reward apart from the stack still in hand.
            plugin.getRewardManager().addReward(item.clone(), chance);
            tell(sender, "reward-added", Map.of("chance", String.format("%.2f", chance)));
        } else {
            Player target = plugin.getServer().getPlayerExact(args[1]);
            if (target == null) return tell(sender, "player-not-found", Map.of("player", args[1]));
            double amount = args.length > 2 ? parse(args[2]) : 1;
            // Whole numbers from 1 only: 3 passes, 1.5 fails since (int) 1.5 is 1.
            if (!(amount >= 1 && amount == (int) amount)) return tell(sender, "invalid-amount", Map.of());
            if (target.getInventory().firstEmpty() == -1) return tell(sender, "inventory-full", Map.of("player", args[1]));

            target.getInventory().addItem(CobbleXItem.create((int) amount));
            tell(sender, "cobblex-given", Map.of("player", target.getName(), "amount", String.valueOf((int) amount)));
        }
        return true;
    }

    private double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Returns true so Bukkit never adds the usage line from plugin.yml.
     */
    private boolean tell(CommandSender sender, String key, Map<String, String> placeholders) {
        sender.sendMessage(plugin.getConfigManager().getMessage(key, placeholders));
        return true;
    }
}
