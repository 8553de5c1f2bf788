/*
 * Checks the content outside the trade menu: what the creative tab lists and where it sits, the
 * trade item dropped by a killed master librarian, and the config switch that turns that drop off,
 * along with its configuration screen. The drops helper loads the host, kills a villager in a
 * fresh level and returns whatever that level then holds.
 */
package net.syvalix.eet;

import static net.minecraft.world.entity.npc.VillagerProfession.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.*;
import net.syvalix.eet.register.CreativeModeTabs;

import org.junit.jupiter.api.Test;

class ContentTest {
    private static List<Entity> drops(VillagerProfession profession, int level) throws Exception {
        Host.load();
        // A new Level per call keeps earlier kills out of the returned list, so an empty list
        // means this kill dropped nothing.
        Villager villager = new Villager(new Level(false), new VillagerData(profession, level));
        villager.setPos(1, 64, 2);
        villager.kill();
        return villager.level().entities;
    }

    @Test
    void creativeTabHoldsTheTradeItemItsInputsAndEveryBookAtMaxLevel() throws Exception {
        Host.load();
        CreativeModeTab tab = CreativeModeTabs.TRADE_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(RegistryAccess.BUILTIN));
        List<ItemStack> items = tab.getDisplayItems();
        assertEquals(List.of(net.syvalix.eet.register.Items.TRADE_ITEM.get(), Items.EMERALD, Items.BOOK), items.subList(0, 3).stream().map(ItemStack::getItem).toList());
        // Counts the books after the three fixed items whose every enchantment sits at its max
        // level. With 15 items in all, nothing else is listed.
        assertEquals(12, items.subList(3, items.size()).stream().filter(stack -> stack.is(Items.ENCHANTED_BOOK)
                && stack.enchantments.entrySet().stream().allMatch(entry -> entry.getIntValue() == entry.getKey().value().getMaxLevel())).count());
        assertEquals(15, items.size());
        assertEquals("Easy Enchant Trade", tab.getDisplayName().getString());
        // tabsBefore holding COMBAT places this tab after the combat tab.
        assertEquals(List.of(net.minecraft.world.item.CreativeModeTabs.COMBAT), tab.tabsBefore());
    }

    @Test
    void masterLibrarianDropsAFloatingTradeItem() throws Exception {
        List<Entity> drops = drops(LIBRARIAN, 5);
        assertEquals(1, drops.size());
        ItemEntity drop = (ItemEntity) drops.get(0);
        assertTrue(drop.getItem().is(net.syvalix.eet.register.Items.TRADE_ITEM.get()));
        // The villager stood at 1,64,2, so the drop appears 1.5 blocks higher with x and z
        // unchanged.
        assertEquals(List.of(1.0, 65.5, 2.0), List.of(drop.position().x, drop.position().y, drop.position().z));
        assertTrue(drop.glowing && drop.noGravity && drop.unlimitedLifetime);
    }

    @Test
    void otherVillagersAndADisabledConfigDropNothing() throws Exception {
        assertEquals(List.of(), drops(LIBRARIAN, 4));
        assertEquals(List.of(), drops(FARMER, 5));
        // KILL2DROP is static config shared by all tests. The finally restores true so that later
        // tests still see drops enabled.
        Config.KILL2DROP.set(false);
        try {
            assertEquals(List.of(), drops(LIBRARIAN, 5));
        } finally {
            Config.KILL2DROP.set(true);
        }
    }

    @Test
    void configDropsByDefaultAndHasAConfigurationScreen() throws Exception {
        Host.load();
        assertTrue(Config.KILL2DROP.get());
        ModContainer container = ModList.get().mods.get(EasyEnchantTrade.MODID);
        IConfigScreenFactory factory = (IConfigScreenFactory) container.extensionPoints.get(IConfigScreenFactory.class);
        // The factory's screen must carry the very same ModContainer. The parent screen argument
        // is null here.
        assertSame(container, assertInstanceOf(ConfigurationScreen.class, factory.createScreen(container, null)).container);
    }
}
