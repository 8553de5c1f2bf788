/*
 * Drives the trade menu through a stub server player and its client twin. It covers opening by
 * use, the sorted offers the client receives and how the filter narrows them, buying, the select
 * and clear actions, shift-click routing, and inputs kept on the item. Most tests open the menu
 * with Host.openTradeMenu and move hotbar stacks in with quick moves on menu slots 32 onward. They
 * send ActionPayload straight to the server, where action 0 selects an offer by index and action 1
 * clears the selection. Index 7 is Mending at 24 emeralds, and index 8 is Sharpness V at 44.
 */
package net.syvalix.eet.gui;

import static net.syvalix.eet.gui.TradeMenu.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.syvalix.eet.Host;
import net.syvalix.eet.register.DataComponents;
import net.syvalix.eet.register.Payloads.ActionPayload;

import org.junit.jupiter.api.Test;

class TradeMenuTest {
    /**
     * Gives the registered name of the result's first enchantment, e.g. minecraft:mending.
     */
    private static String enchantment(MerchantOffer offer) {
        return offer.getResult().enchantments.entrySet().iterator().next().getKey().getRegisteredName();
    }

    private static int count(TradeMenu menu, int slot) {
        return menu.slots.get(slot).getItem().getCount();
    }

    private static List<String> tooltip(ItemStack stack) {
        // Passes null for the player, so the tooltip must build without one.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void usingTheItemOpensTheMenuOnBothSides() throws Exception {
        ServerPlayer player = Host.openTradeMenu();
        assertInstanceOf(TradeMenu.class, player.containerMenu);
        assertInstanceOf(TradeMenu.class, player.twin.containerMenu);
        assertInstanceOf(TradeScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void usingItFromTheOffHandPasses() throws Exception {
        ServerPlayer player = Host.playerWithTradeItem();
        // Moves the trade item from slot 0 into the offhand, leaving slot 0 empty.
        player.inventory.setItem(Inventory.SLOT_OFFHAND, player.inventory.removeItemNoUpdate(0));
        ItemStack tradeItem = player.getItemInHand(InteractionHand.OFF_HAND);
        assertEquals(InteractionResult.PASS, tradeItem.getItem().use(player.level(), player, InteractionHand.OFF_HAND).result());
        assertNull(player.containerMenu);
    }

    @Test
    void clientGetsSortedPricedOffersThatTheFilterNarrows() throws Exception {
        ServerPlayer player = Host.openTradeMenu(new ItemStack(Items.DIAMOND_SWORD));
        Minecraft.getInstance().tick();
        TradeMenu client = (TradeMenu) player.twin.containerMenu;
        List<String> names = client.getOffers().stream().map(TradeMenuTest::enchantment).toList();
        // Without a filter the client gets 11 offers in registered-name order, and swift_sneak is
        // not among them.
        assertEquals(11, names.size());
        assertEquals(names.stream().sorted().toList(), names);
        assertFalse(names.contains("minecraft:swift_sneak"));
        MerchantOffer sharpness = client.getOffers().get(names.indexOf("minecraft:sharpness"));
        // Sharpness comes at level 5 for 44 emeralds and Mending for 24. Each also asks for
        // exactly one book as its second cost.
        assertEquals(44, sharpness.getCostA().getCount());
        assertEquals(5, sharpness.getResult().enchantments.entrySet().iterator().next().getIntValue());
        assertEquals(24, client.getOffers().get(names.indexOf("minecraft:mending")).getCostA().getCount());
        assertEquals(new ItemCost(Items.BOOK, 1), sharpness.costB().orElseThrow());

        // Menu slot 32 is hotbar slot 1, so the quick move sends the sword to the filter slot. The
        // client list shrinks to 8 with no tick in between.
        player.containerMenu.clicked(32, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.containerMenu.slots.get(SLOT_FILTER).getItem().is(Items.DIAMOND_SWORD));
        assertEquals(8, client.getOffers().size());
        assertFalse(player.containerMenu.slots.get(SLOT_FILTER).mayPlace(new ItemStack(Items.STICK)));
    }

    @Test
    void buyingChargesTheOfferUntilItIsNoLongerAffordable() throws Exception {
        ServerPlayer player = Host.openTradeMenu(new ItemStack(Items.EMERALD, 64), new ItemStack(Items.BOOK, 2));
        TradeMenu menu = (TradeMenu) player.containerMenu;
        menu.clicked(32, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(33, 0, ClickType.QUICK_MOVE, player);
        // Action 0 selects offer 7, Mending at 24 emeralds and one book. The inputs cover it, so
        // the result shows at once.
        PacketDistributor.sendToServer(new ActionPayload(0, 7));
        assertEquals(7, menu.getSelectedOffer());
        assertTrue(menu.slots.get(SLOT_RESULT).getItem().is(Items.ENCHANTED_BOOK));

        menu.clicked(SLOT_RESULT, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(Items.ENCHANTED_BOOK));
        // Taking the result charges one trade: 64 - 24 = 40 emeralds and one of the two books
        // remain. The result refills because 40 emeralds and one book still cover another trade.
        assertEquals(40, count(menu, SLOT_EMERALD));
        assertEquals(1, count(menu, SLOT_BOOK));
        assertTrue(menu.slots.get(SLOT_RESULT).hasItem());

        // A quick move on the result buys again, leaving 40 - 24 = 16 emeralds and no book. The
        // offer is then no longer affordable, so the slot stays empty, and the bought book goes to
        // the player's inventory.
        menu.clicked(SLOT_RESULT, 0, ClickType.QUICK_MOVE, player);
        assertEquals(16, count(menu, SLOT_EMERALD));
        assertFalse(menu.slots.get(SLOT_BOOK).hasItem());
        assertFalse(menu.slots.get(SLOT_RESULT).hasItem());
        assertTrue(player.inventory.items.stream().anyMatch(stack -> stack.is(Items.ENCHANTED_BOOK)));
    }

    @Test
    void actionsOnlySelectAffordableOffersInRange() throws Exception {
        ServerPlayer player = Host.openTradeMenu(new ItemStack(Items.EMERALD, 30), new ItemStack(Items.BOOK));
        TradeMenu menu = (TradeMenu) player.containerMenu;
        menu.clicked(32, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(33, 0, ClickType.QUICK_MOVE, player);
        // Offer 8 is Sharpness V at 44. With 30 emeralds it is still selected, but the result
        // stays empty.
        PacketDistributor.sendToServer(new ActionPayload(0, 8));
        assertEquals(8, menu.getSelectedOffer());
        assertFalse(menu.slots.get(SLOT_RESULT).hasItem(), "44 emeralds needed");
        PacketDistributor.sendToServer(new ActionPayload(0, 7));
        // Index 99 lies past the 11 offers, so it changes nothing and selection 7 stands.
        PacketDistributor.sendToServer(new ActionPayload(0, 99));
        assertEquals(7, menu.getSelectedOffer());
        assertTrue(menu.slots.get(SLOT_RESULT).hasItem());
        // Action 1 clears the selection to -1 and empties the result.
        PacketDistributor.sendToServer(new ActionPayload(1, 0));
        assertEquals(-1, menu.getSelectedOffer());
        assertFalse(menu.slots.get(SLOT_RESULT).hasItem());

        PacketDistributor.sendToServer(new ActionPayload(0, 7));
        // Closing from the client side empties the result without charging: the 30 emeralds are
        // still in the emerald slot.
        player.twin.closeContainer();
        assertTrue(menu.resultContainer.isEmpty());
        assertEquals(30, count(menu, SLOT_EMERALD));
    }

    @Test
    void shiftClickRoutesInputsToTheirSlotsAndBack() throws Exception {
        ServerPlayer player = Host.openTradeMenu(new ItemStack(Items.EMERALD, 5), new ItemStack(Items.BOOK, 3), new ItemStack(Items.DIAMOND_SWORD));
        TradeMenu menu = (TradeMenu) player.containerMenu;
        for (int slot = 32; slot <= 34; slot++) menu.clicked(slot, 0, ClickType.QUICK_MOVE, player);
        assertEquals(5, count(menu, SLOT_EMERALD));
        assertEquals(3, count(menu, SLOT_BOOK));
        assertTrue(menu.slots.get(SLOT_FILTER).getItem().is(Items.DIAMOND_SWORD));
        // Quick moves from the three input slots send each stack back to the player.
        for (int slot : new int[] {SLOT_EMERALD, SLOT_BOOK, SLOT_FILTER}) menu.clicked(slot, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.tradeContainer.isEmpty());
        // The stacks land at inventory indices 9 to 11, the first main-inventory slots, not in the
        // hotbar slots they came from.
        assertEquals(List.of(Items.EMERALD, Items.BOOK, Items.DIAMOND_SWORD), player.inventory.items.subList(9, 12).stream().map(ItemStack::getItem).toList());
    }

    @Test
    void inputsAreStoredOnTheTradeItem() throws Exception {
        assertEquals(List.of("Enchantment Trader"), tooltip(new ItemStack(net.syvalix.eet.register.Items.TRADE_ITEM.get())));
        ServerPlayer player = Host.openTradeMenu(new ItemStack(Items.EMERALD, 12));
        player.containerMenu.clicked(32, 0, ClickType.QUICK_MOVE, player);
        ItemStack tradeItem = player.getMainHandItem();
        // Stored inputs add a Stored: line and one line for each stack.
        assertEquals(List.of("Enchantment Trader", "Stored:", "Emerald × 12"), tooltip(tradeItem));

        // Round-trips the stack through OPTIONAL_CODEC. The decoded component keeps the 12
        // emeralds and compares equal to the original, and EMPTY round-trips to an empty stack.
        ItemStack loaded = ItemStack.OPTIONAL_CODEC.decode(ItemStack.OPTIONAL_CODEC.encode(tradeItem));
        ItemStack emeralds = loaded.get(DataComponents.TRADE_CONTAINER).getEmerald();
        assertTrue(emeralds.is(Items.EMERALD) && emeralds.getCount() == 12);
        assertTrue(ItemStack.isSameItemSameComponents(loaded, tradeItem));
        assertTrue(ItemStack.OPTIONAL_CODEC.decode(ItemStack.OPTIONAL_CODEC.encode(ItemStack.EMPTY)).isEmpty());

        // Using the same item again reopens the menu with the 12 emeralds back in their slot,
        // because the inputs live on the item.
        tradeItem.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        assertEquals(12, count((TradeMenu) player.containerMenu, SLOT_EMERALD));
    }

    @Test
    void menuClosesWhenTheItemLeavesTheMainHand() throws Exception {
        ServerPlayer player = Host.openTradeMenu();
        // Hotbar slot 1 is empty. After selecting it the main hand no longer holds the trade item,
        // and one tick closes both menus and the screen.
        player.inventory.selected = 1;
        Minecraft.getInstance().tick();
        assertNull(player.containerMenu);
        assertNull(player.twin.containerMenu);
        assertNull(Minecraft.getInstance().screen);
    }
}
