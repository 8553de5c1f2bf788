/*
 * After a client-dist load, checks that each registration took effect. It covers the trade item
 * and its default component, the bound holders, both payload directions, the COMMON config spec,
 * the config screen factory, and the screen MenuScreens builds for the trade menu.
 */
package net.syvalix.eet;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.syvalix.eet.gui.*;
import net.syvalix.eet.item.TradeItem;
import net.syvalix.eet.register.*;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersEveryPart() throws Exception {
        Host.load();
        assertInstanceOf(TradeItem.class, Items.TRADE_ITEM.get());
        ItemStack stack = Items.TRADE_ITEM.get().getDefaultInstance();
        assertEquals(1, stack.getMaxStackSize());
        // A fresh trade item already carries the container component with three input stacks, all
        // empty, so a new item starts with nothing stored.
        assertEquals(3, stack.get(DataComponents.TRADE_CONTAINER).getInputs().size());
        assertTrue(stack.get(DataComponents.TRADE_CONTAINER).getInputs().stream().allMatch(ItemStack::isEmpty));
        assertTrue(Menus.TRADE_MENU.isBound() && DataComponents.TRADE_CONTAINER.isBound() && CreativeModeTabs.TRADE_TAB.isBound());
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(Payloads.OffersPayload.TYPE));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(Payloads.ActionPayload.TYPE));

        ModContainer container = ModList.get().mods.get(EasyEnchantTrade.MODID);
        assertSame(Config.SPEC, container.configs.get(ModConfig.Type.COMMON));
        assertInstanceOf(IConfigScreenFactory.class, container.extensionPoints.get(IConfigScreenFactory.class));

        ServerPlayer player = Host.playerWithTradeItem();
        // Builds the client-side menu from the twin player's inventory with container id 1, which
        // is what MenuScreens.create is then given.
        TradeMenu menu = new TradeMenu(1, player.twin.inventory, player.twin);
        assertInstanceOf(TradeScreen.class, MenuScreens.create(Menus.TRADE_MENU.get(), menu, player.twin.inventory, Component.empty()));
    }
}
