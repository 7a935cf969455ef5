/*
 * Runs the plugin on an in-process Server in a temporary folder. Each test starts with cleared
 * handlers, a new server, an enabled plugin and an op player named Admin. It then drives the
 * plugin with dispatched commands and hand-built events, and checks the replies, inventories and
 * reward manager. Several tests rely on the defaults being three rewards.
 */
package org.fenvetro.cobblexplus;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.fenvetro.cobblexplus.models.Reward;
import org.fenvetro.cobblexplus.utils.CobbleXItem;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class CobbleXPlusTest {
    @TempDir
    File folder;
    private Server server;
    private CobbleXPlus plugin;
    private Player admin;

    @BeforeEach
    void enable() {
        // Handler lists are static, so without this the previous test's listeners would also
        // receive events.
        HandlerList.unregisterAll();
        server = new Server(folder);
        Bukkit.setServer(server);
        plugin = new CobbleXPlus();
        plugin.onEnable();
        admin = server.join("Admin", true);
    }

    /**
     * Returns the event so a test can read its result or cancelled flag after the handlers have
     * run.
     */
    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    private void assertTold(CommandSender sender, String command, String message) {
        server.dispatchCommand(sender, command);
        // Only the start of the last reply is checked.
        assertTrue(sender.getMessages().get(sender.getMessages().size() - 1).startsWith(message));
    }

    private void fillInventory() {
        // Fills all 36 slots of the player's inventory, so firstEmpty gives -1.
        for (int i = 0; i < 36; i++) admin.getInventory().setItem(i, new ItemStack(PAPER));
    }

    private Reward reward(Material type) {
        // Finds the first reward with that item type, or null when none has it.
        return plugin.getRewardManager().getAllRewards().values().stream()
                .filter(r -> r.getItem().getType() == type).findFirst().orElse(null);
    }

    @Test
    void enableWritesFilesAndRewardsOutliveARestart() {
        assertEquals(3, plugin.getDataFolder().list().length);
        plugin.getRewardManager().addReward(new ItemStack(PAPER), 7.5);
        // A new plugin instance on the same folder must read the paper reward at 7.5 back,
        // alongside the three defaults.
        plugin.onDisable();
        plugin = new CobbleXPlus();
        plugin.onEnable();
        assertEquals(4, plugin.getRewardManager().getAllRewards().size());
        assertEquals(7.5, reward(PAPER).getChance());
    }

    @Test
    void dropShowsRewardsByChanceWithRealChance() {
        server.dispatchCommand(admin, "cobblex drop");
        // ItemMeta.toString() gives the name plus the lore as plain text, so this matches the lore
        // of the item in slot 0.
        assertTrue(admin.getOpenInventory().getItem(0).getItemMeta().toString().contains("Chance: 30.00, Real chance: 60.00%"));
    }

    @Test
    void editChangesChancesByThePrecisionAndRemoves() {
        server.dispatchCommand(admin, "cobblex edit");
        Inventory gui = admin.getOpenInventory();
        Reward first = reward(gui.getItem(0).getType());
        double chance = first.getChance();
        // Two right clicks on slot 0, with a click on slot 50 between them, add 6 in all.
        call(new InventoryClickEvent(gui, admin, 0, true, false));
        call(new InventoryClickEvent(gui, admin, 50, false, false));
        call(new InventoryClickEvent(gui, admin, 0, true, false));
        assertEquals(chance + 6, first.getChance());
        // The left click takes away 5, leaving chance + 1.
        call(new InventoryClickEvent(gui, admin, 0, false, false));
        assertEquals(chance + 1, first.getChance());
        // A shift click removes the reward, so looking up its type gives null.
        call(new InventoryClickEvent(gui, admin, 0, false, true));
        assertNull(reward(first.getItem().getType()));
        admin.closeInventory();
        // After closing, a shift click on the old GUI must remove nothing: two of the three
        // rewards remain.
        call(new InventoryClickEvent(gui, admin, 0, false, true));
        assertEquals(2, plugin.getRewardManager().getAllRewards().size());
    }

    @Test
    void addMakesTheHeldItemASavedReward() {
        admin.getInventory().setItem(0, new ItemStack(PAPER));
        server.dispatchCommand(admin, "cobblex add 12.5");
        // Reloading from disk shows that the reward was saved, not only held in memory.
        plugin.getRewardManager().loadRewards();
        assertEquals(12.5, reward(PAPER).getChance());
    }

    @Test
    void giveFromTheConsoleHandsOutCobblex() {
        server.dispatchCommand(new CommandSender("CONSOLE", true), "cobblex give Admin 3");
        ItemStack given = admin.getInventory().getItem(0);
        assertTrue(CobbleXItem.isCobblex(given) && given.getAmount() == 3);
    }

    @Test
    void commandChecksAnswerAndDoNothingElse() {
        CommandSender console = new CommandSender("CONSOLE", true);
        assertTold(admin, "cobblex fly", "Usage");
        assertTold(console, "cobblex drop", "Only a player");
        assertTold(server.join("Steve", false), "cobblex edit", "No permission");
        assertTold(admin, "cobblex add 5", "Hold");
        admin.getInventory().setItem(0, new ItemStack(PAPER));
        assertTold(admin, "cobblex add five", "The chance");
        assertTold(admin, "cobblex add 101", "The chance");
        assertTold(console, "cobblex give Nobody", "Nobody is not online");
        assertTold(console, "cobblex give Admin 1.5", "The amount");
        // None of the refused commands changed anything: there are still three rewards, and
        // nothing was given into slot 1, the first free slot.
        assertEquals(3, plugin.getRewardManager().getAllRewards().size());
        assertNull(admin.getInventory().getItem(1));
        fillInventory();
        assertTold(console, "cobblex give Admin", "Admin has no");
    }

    @Test
    void nineFullStacksOfCobblestoneCraftOneCobblex() {
        CraftingInventory grid = new CraftingInventory();
        ItemStack[] matrix = new ItemStack[9];
        Arrays.setAll(matrix, i -> new ItemStack(COBBLESTONE, 64));
        grid.setMatrix(matrix);
        call(new PrepareItemCraftEvent(grid));
        fillInventory();
        // With a full inventory, the take is refused.
        call(new InventoryClickEvent(grid, admin, 0, false, false));
        // ItemStack has no equals here, so this checks that the very same stack objects remain in
        // the grid.
        assertArrayEquals(matrix, grid.getMatrix());
        admin.getInventory().clear();
        // With room, the listener cancels the click, empties all nine slots and gives the CobbleX
        // into slot 0.
        assertTrue(call(new InventoryClickEvent(grid, admin, 0, false, false)).isCancelled());
        assertArrayEquals(new ItemStack[9], grid.getMatrix());
        assertTrue(CobbleXItem.isCobblex(admin.getInventory().getItem(0)));

        matrix[4].setAmount(63);
        grid.setMatrix(matrix);
        // The result slot was emptied by the craft above, and a grid with one stack of 63 must not
        // fill it again.
        assertNull(call(new PrepareItemCraftEvent(grid)).getInventory().getResult());
    }

    @Test
    void anvilGivesNoResultForCobblex() {
        Inventory anvil = new Inventory(2);
        anvil.setItem(1, new ItemStack(DIAMOND));
        // Without a CobbleX the given result survives; with one in slot 0 it becomes null.
        assertNotNull(call(new PrepareAnvilEvent(anvil, new ItemStack(DIAMOND))).getResult());
        anvil.setItem(0, CobbleXItem.create(1));
        assertNull(call(new PrepareAnvilEvent(anvil, new ItemStack(DIAMOND))).getResult());
    }

    @Test
    void rightClickOpensOneCobblexThenTheCooldownRefuses() {
        ItemStack held = CobbleXItem.create(2);
        fillInventory();
        // The full inventory silently refuses this right click, and the left click and the plain
        // cobblestone are ignored, so no reply is sent.
        call(new PlayerInteractEvent(admin, Action.RIGHT_CLICK_AIR, held));
        call(new PlayerInteractEvent(admin, Action.LEFT_CLICK_AIR, held));
        call(new PlayerInteractEvent(admin, Action.RIGHT_CLICK_AIR, new ItemStack(COBBLESTONE)));
        assertTrue(admin.getMessages().isEmpty());
        admin.getInventory().clear();

        // Now the open works: one of the two CobbleX is used, and a reward lands in slot 0.
        assertTrue(call(new PlayerInteractEvent(admin, Action.RIGHT_CLICK_AIR, held)).isCancelled());
        assertNotNull(reward(admin.getInventory().getItem(0).getType()));
        // The cooldown refuses this click: the held amount stays 1, slot 1 stays empty, and the
        // second reply starts with Wait.
        call(new PlayerInteractEvent(admin, Action.RIGHT_CLICK_BLOCK, held));
        assertEquals(1, held.getAmount());
        assertNull(admin.getInventory().getItem(1));
        assertTrue(admin.getMessages().get(1).startsWith("Wait"));
    }

    @Test
    void drawSkipsZeroChanceAndNeedsRewards() {
        var rewards = plugin.getRewardManager();
        rewards.getAllRewards().keySet().forEach(rewards::removeReward);
        // With no rewards, the draw gives null.
        assertNull(rewards.rollReward());
        rewards.addReward(new ItemStack(PAPER), 0);
        rewards.addReward(new ItemStack(DIAMOND), 1);
        // With weights 0 and 1, all 100 draws must give diamond.
        for (int i = 0; i < 100; i++) {
            assertEquals(DIAMOND, rewards.rollReward().getType());
        }
    }
}
