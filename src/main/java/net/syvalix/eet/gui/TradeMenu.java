/*
 * Trading screen opened from the held trade item. It lists every tradeable enchantment at its
 * maximum level as an offer for emeralds plus a book, optionally narrowed by an item placed in a
 * filter slot. The server builds the offer list and sends a copy to the client on the first
 * broadcast and again whenever the filter changes. The selected index is synced through a data
 * slot. Inputs live in the trade item's container, whose change listener rebuilds offers and
 * refreshes the result preview; taking the result, by click or shift-click, charges the payment
 * and refreshes the preview again.
 */
package net.syvalix.eet.gui;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.neoforge.network.PacketDistributor;
import net.syvalix.eet.item.TradeContainer;
import net.syvalix.eet.item.TradeItem;
import net.syvalix.eet.register.Menus;
import net.syvalix.eet.register.Payloads;

public class TradeMenu extends AbstractContainerMenu {
    /**
     * Menu slots 0 to 3 are the trade slots and 4 to 39 are the 36 player slots; SLOT_PLAYER_END
     * is exclusive.
     */
    public static final int SLOT_EMERALD = 0;
    public static final int SLOT_BOOK = 1;
    public static final int SLOT_RESULT = 2;
    public static final int SLOT_PLAYER_START = 4;
    public static final int SLOT_PLAYER_END = 40;
    /**
     * The filter is menu slot 3 but index 2 in the trade container, because the result lives in
     * its own one-slot container; container lookups must use CONTAINER_FILTER.
     */
    public static final int SLOT_FILTER = 3;
    public static final int CONTAINER_FILTER = 2;

    /**
     * The held stack at open time; stillValid compares against it by reference.
     */
    public final ItemStack trade;
    public final TradeContainer tradeContainer;
    /**
     * Holds only a preview of the selected offer; nothing is paid until it is taken.
     */
    public final SimpleContainer resultContainer = new SimpleContainer(1);

    private final Player owner;
    private final boolean isServer;
    private final MerchantOffers offers = new MerchantOffers();
    /**
     * Index into offers, or -1 for none; it is registered as a data slot so the client sees the
     * server's selection.
     */
    private final DataSlot selectedOffer = DataSlot.standalone();
    /**
     * Set once the offer list has gone to the client, so broadcastChanges sends the initial list
     * only once.
     */
    private boolean offersSent;
    /**
     * Copy of the filter seen at the last rebuild; it is a copy because the container's own stack
     * can be changed in place.
     */
    private ItemStack lastFilter = ItemStack.EMPTY;

    /**
     * Client-side factory: the buffer is unused, and the menu is built from the local player's
     * state, including the held item.
     */
    public TradeMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId,inventory,inventory.player);
    }

    public TradeMenu(int containerId, Inventory inventory, Player player) {
        super(Menus.TRADE_MENU.get(), containerId);
        trade = player.getMainHandItem();
        this.tradeContainer = TradeItem.createTradeContainer(trade);
        this.owner = player;
        this.isServer = !player.level().isClientSide();
        selectedOffer.set(-1);
        lastFilter = tradeContainer.getItem(CONTAINER_FILTER).copy();
        addDataSlot(selectedOffer);

        // The order of these four slots must match the SLOT_ constants that quickMoveStack relies
        // on.
        addSlot(new PaymentSlot(tradeContainer, SLOT_EMERALD, 147, 70, Items.EMERALD));
        addSlot(new PaymentSlot(tradeContainer, SLOT_BOOK, 147, 92, Items.BOOK));
        addSlot(new ResultSlot(resultContainer, 0, 147, 126));
        Registry<Enchantment> enchantments = player.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        addSlot(new FilterSlot(tradeContainer, CONTAINER_FILTER, 147, 42, enchantments));

        // Main inventory rows (inventory indices 9 to 35) become menu slots 4 to 30, then the
        // hotbar (indices 0 to 8) becomes slots 31 to 39.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, col + row * 9 + 9, 10 + col * 18, 164 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 10 + col * 18, 222));
        }

        // Only the server owns the offer list and listens for input changes; a client menu keeps
        // an empty list until setOffers fills it.
        if (isServer) {
            tradeContainer.setListener(this::onInputsChanged);
            rebuildOffers();
        }
    }

    /**
     * Rebuilds from the enchantment registry's tradeable tag; when a filter item is present,
     * enchantments that item cannot take are skipped.
     */
    private void rebuildOffers() {
        offers.clear();
        ItemStack filter = tradeContainer.getItem(CONTAINER_FILTER);
        Registry<Enchantment> enchantments = owner.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        List<Holder<Enchantment>> list = new ObjectArrayList<>();
        for (Holder<Enchantment> enchantment : enchantments.getTagOrEmpty(EnchantmentTags.TRADEABLE)) {
            if (!filter.isEmpty() && !filter.supportsEnchantment(enchantment)) {
                continue;
            }
            list.add(enchantment);
        }
        // Sorting by registered name gives a fixed alphabetical order, and the client selects from
        // that order by index.
        list.sort(Comparator.comparing(Holder::getRegisteredName));
        for (Holder<Enchantment> enchantment : list) {
            // Every offer uses the enchantment's maximum level. For level 5: 2 + 55/2 (integer,
            // 27) + 15 = 44 emeralds; a double-price enchantment would cost 88, which is clamped
            // to 64.
            int level = enchantment.value().getMaxLevel();
            // price grows with the level, doubles for double-price enchantments and is capped at one stack
            int price = 2 + (5 + level * 10) / 2 + level * 3;
            if (enchantment.is(EnchantmentTags.DOUBLE_TRADE_PRICE)) {
                price *= 2;
            }
            price = Mth.clamp(price, 1, Item.DEFAULT_MAX_STACK_SIZE);
            ItemStack book = EnchantedBookItem.createForEnchantment(new EnchantmentInstance(enchantment, level));
            // Each offer costs its emerald price plus one plain book, and returns the enchanted
            // book, with 12 uses, 1 xp and a 0.2 price multiplier.
            offers.add(new MerchantOffer(
                    new ItemCost(Items.EMERALD, price),
                    Optional.of(new ItemCost(Items.BOOK)),
                    book, 12, 1, 0.2F));
        }
    }

    /**
     * Sends a copy of the list; a player that is not a ServerPlayer receives nothing.
     */
    private void sendOffers() {
        if (owner instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new Payloads.OffersPayload(offers.copy()));
        }
    }

    /**
     * ACTION_SELECT selects an offer by index and ignores out-of-range indices; ACTION_CLEAR clears
     * the selection. Any other action does nothing.
     */
    public void handleAction(int action, int index) {
        if (action == Payloads.ACTION_SELECT && index >= 0 && index < offers.size()) {
            selectedOffer.set(index);
            refreshResult();
        } else if (action == Payloads.ACTION_CLEAR) {
            selectedOffer.set(-1);
            refreshResult();
        }
    }

    /**
     * Clears the preview when no valid offer is selected or the inputs can't cover the price.
     * Otherwise it rebuilds the result only when the slot holds something other than this offer's
     * book, leaving an equal stack untouched.
     */
    private void refreshResult() {
        int index = selectedOffer.get();
        if (index < 0 || index >= offers.size()) {
            resultContainer.setItem(0, ItemStack.EMPTY);
            return;
        }
        MerchantOffer offer = offers.get(index);
        ItemStack current = resultContainer.getItem(0);
        if (!canPay(offer)) {
            resultContainer.setItem(0, ItemStack.EMPTY);
            return;
        }
        if (current.isEmpty() || !ItemStack.isSameItemSameComponents(current, offer.getResult())) {
            resultContainer.setItem(0, offer.assemble());
        }
    }

    /**
     * Charges the selected offer once: the emeralds by its first cost's count, and exactly one
     * book. It checks canPay again, so a take with short inputs charges nothing.
     */
    private void takePayment() {
        int index = selectedOffer.get();
        if (index < 0 || index >= offers.size()) {
            return;
        }
        MerchantOffer offer = offers.get(index);
        if (!canPay(offer)) {
            return;
        }
        ItemStack emerald = tradeContainer.getItem(SLOT_EMERALD);
        ItemStack book = tradeContainer.getItem(SLOT_BOOK);
        emerald.shrink(offer.getCostA().getCount());
        book.shrink(1);
        // shrink altered the stacks in place, so the container is marked changed explicitly.
        tradeContainer.setChanged();
    }

    /**
     * Only the emerald count varies between offers; the book cost is always one. For example, a
     * 44-emerald offer needs at least 44 emeralds and one book.
     */
    private boolean canPay(MerchantOffer offer) {
        ItemStack emerald = tradeContainer.getItem(SLOT_EMERALD);
        ItemStack book = tradeContainer.getItem(SLOT_BOOK);
        return emerald.is(Items.EMERALD) && emerald.getCount() >= offer.getCostA().getCount()
                && book.is(Items.BOOK) && book.getCount() >= 1;
    }

    private void onInputsChanged() {
        ItemStack filter = tradeContainer.getItem(CONTAINER_FILTER);
        // A changed filter makes the old indices meaningless, so the list is rebuilt, the
        // selection cleared and the new list sent at once. Setting offersSent stops
        // broadcastChanges from sending the list a second time.
        if (!ItemStack.matches(filter, lastFilter)) {
            lastFilter = filter.copy();
            rebuildOffers();
            selectedOffer.set(-1);
            offersSent = true;
            sendOffers();
        }
        // Runs on every input change, since the payment counts alone can make the preview appear
        // or vanish.
        refreshResult();
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        // The first broadcast after opening carries the initial offer list.
        if (isServer && !offersSent) {
            offersSent = true;
            sendOffers();
        }
    }

    /**
     * Client side: replaces the list with the one received from the server.
     */
    public void setOffers(MerchantOffers incoming) {
        offers.clear();
        offers.addAll(incoming);
    }

    /**
     * Returns the live list, not a copy.
     */
    public MerchantOffers getOffers() {
        return offers;
    }

    public int getSelectedOffer() {
        return selectedOffer.get();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = this.slots.get(slotIndex);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // The result goes into the player slots starting from the last one, so the hotbar fills
        // first.
        if (slotIndex == SLOT_RESULT) {
            if (!moveItemStackTo(stack, SLOT_PLAYER_START, SLOT_PLAYER_END, true)) {
                return ItemStack.EMPTY;
            }
        } else if (slotIndex >= SLOT_PLAYER_START && slotIndex < SLOT_PLAYER_END) {
            // Player items try the two payment slots first, then the filter slot alone; each
            // slot's mayPlace decides what fits.
            if (!moveItemStackTo(stack, SLOT_EMERALD, SLOT_RESULT, false)) {
                if (!moveItemStackTo(stack, SLOT_FILTER, SLOT_PLAYER_START, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else if (slotIndex == SLOT_FILTER) {
            if (!moveItemStackTo(stack, SLOT_PLAYER_START, SLOT_PLAYER_END, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, SLOT_PLAYER_START, SLOT_PLAYER_END, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Shift-clicking moves the result without calling the slot's onTake, so payment is taken
        // here; on the client, only the move happens.
        if (slotIndex == SLOT_RESULT && !player.level().isClientSide()) {
            takePayment();
            refreshResult();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Reference check: switching the held item or replacing the stack closes the menu.
        return player.getMainHandItem() == trade;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The preview was never paid for, so on close the server discards it instead of returning
        // it.
        if (!player.level().isClientSide()) {
            resultContainer.setItem(0, ItemStack.EMPTY);
        }
    }

    /**
     * Accepts only the one item type it was built with.
     */
    public static class PaymentSlot extends Slot {
        private final Item expected;

        public PaymentSlot(Container container, int slot, int x, int y, Item expected) {
            super(container, slot, x, y);
            this.expected = expected;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return stack.is(expected);
        }
    }

    private class ResultSlot extends Slot {
        public ResultSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            // The item leaves the slot first; the server then charges the payment and refreshes,
            // which shows the next book if the inputs still cover its price.
            super.onTake(player, stack);
            if (!player.level().isClientSide()) {
                takePayment();
                refreshResult();
            }
        }
    }

    /**
     * Accepts an item only if it can take at least one tradeable enchantment. This is the same
     * test rebuildOffers applies, so a filter placed through this slot yields at least one offer.
     */
    public static class FilterSlot extends Slot {
        private final Registry<Enchantment> enchantments;

        public FilterSlot(Container container, int slot, int x, int y, Registry<Enchantment> enchantments) {
            super(container, slot, x, y);
            this.enchantments = enchantments;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            if (stack.isEmpty()) {
                return false;
            }
            for (Holder<Enchantment> enchantment : enchantments.getTagOrEmpty(EnchantmentTags.TRADEABLE)) {
                if (stack.supportsEnchantment(enchantment)) {
                    return true;
                }
            }
            return false;
        }
    }
}
