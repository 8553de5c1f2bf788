/*
 * Client screen for a trade menu that lists the menu's offers by the enchantments on their result
 * items, with a search box, six reusable offer rows, a scrollbar and faint placeholder icons in
 * two empty slots. updateOfferButtons is the central refresh: it rebuilds filteredIndices from the
 * search text, clamps scrollOff and rebinds the rows. It runs on init, on every container tick, on
 * every search edit and on every scroll step, so the rows always follow the server-synced offers
 * and selection. Rows keep each offer's full-list index, so packets sent to the server never
 * depend on the current filter. A search edit sends a clear action, and a row click sends a select
 * action.
 */
package net.syvalix.eet.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.neoforge.network.PacketDistributor;
import net.syvalix.eet.JECHCompat;
import net.syvalix.eet.register.Payloads;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class TradeScreen extends AbstractContainerScreen<TradeMenu> {

    // Search box (left panel)
    private static final int SEARCH_X = 10, SEARCH_Y = 11;
    private static final int SEARCH_WIDTH = 160, SEARCH_HEIGHT = 17;

    // Offer list (below search box)
    private static final int LIST_X = 10, LIST_Y = 34;
    /**
     * 108 is exactly VISIBLE_ROWS * ROW_HEIGHT (6 * 18), so the rows fill the list area with no
     * partial row.
     */
    private static final int LIST_WIDTH = 117, LIST_HEIGHT = 108;
    private static final int ROW_HEIGHT = 18;
    private static final int VISIBLE_ROWS = 6;

    /**
     * The atlas is 303x250. Columns 0 to 182 hold the panel. The row backgrounds start at u=183.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("easy_enchant_trade", "textures/gui/ui.png");

    private EditBox searchBox;

    // 过滤后的 offer 原始索引列表（与无搜索时的原始 index 对应，交易封包索引不受影响）
    private final List<Integer> filteredIndices = new ArrayList<>();

    /**
     * Index into filteredIndices of the first visible row, kept within 0..max(0,
     * filteredIndices.size() - VISIBLE_ROWS).
     */
    private int scrollOff;
    /**
     * Created once in init and then only rebound to other offers, never recreated while scrolling
     * or filtering.
     */
    private final OfferButton[] offerButtons = new OfferButton[VISIBLE_ROWS];

    public TradeScreen(TradeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 183;
        this.imageHeight = 250;
        // Moves the title label off-screen. renderLabels also never draws the title.
        this.titleLabelX = -999;
        this.titleLabelY = -999;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 151;
    }

    @Override
    protected void init() {
        super.init();

        // Search box
        this.searchBox = new EditBox(this.font, this.leftPos + SEARCH_X, this.topPos + SEARCH_Y, SEARCH_WIDTH, SEARCH_HEIGHT, Component.translatable("menu.easy_enchant_trade.search")) {
            // Draws the text, caret, hint, suggestion and selection, but no background or border
            // of its own, so the panel texture behind the box stays visible.
            public void renderWidget(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                if (this.isVisible()) {
                    int textColor = this.isEditable ? this.textColor : this.textColorUneditable;
                    // Caret position relative to the first visible character. A negative value or
                    // one past the visible text means the caret is scrolled out of view.
                    int cursor = this.cursorPos - this.displayPos;
                    String visibleText = TradeScreen.this.font.plainSubstrByWidth(this.value.substring(this.displayPos), this.getInnerWidth());
                    boolean cursorInView = cursor >= 0 && cursor <= visibleText.length();
                    // Blink phase switches every 300 ms after focus. For example, 650 ms gives
                    // 650/300 = 2, which is even, so the caret is shown.
                    boolean cursorFlash = this.isFocused() && (Util.getMillis() - this.focusedTime) / 300L % 2L == 0L && cursorInView;
                    int textX = this.bordered ? this.getX() + 4 : this.getX();
                    int textY = this.bordered ? this.getY() + (this.height - 8) / 2 : this.getY();
                    int textEndX = textX;
                    int highlightCursor = Mth.clamp(this.highlightPos - this.displayPos, 0, visibleText.length());
                    if (!visibleText.isEmpty()) {
                        String beforeCursor = cursorInView ? visibleText.substring(0, cursor) : visibleText;
                        textEndX = guiGraphics.drawString(TradeScreen.this.font, this.formatter.apply(beforeCursor, this.displayPos), textX, textY, textColor, this.textShadow);
                    }

                    // True when the caret sits before the last character or the text has reached
                    // its max length. The caret is then a thin bar, and the remaining text is
                    // pulled back one pixel. Otherwise an underscore is drawn after the text and
                    // the suggestion can show.
                    boolean cursorAtEnd = this.cursorPos < this.value.length() || this.value.length() >= this.getMaxLength();
                    int cursorX = textEndX;
                    
                    if (!cursorInView) {
                        // A caret outside the visible window is pinned to the right edge if it
                        // lies past the window, or to the left edge otherwise.
                        cursorX = cursor > 0 ? textX + this.width : textX;
                    } else if (cursorAtEnd) {
                        cursorX = textEndX - 1;
                        --textEndX;
                    }

                    // Second pass draws the part of the visible text after the caret, starting
                    // where the first part ended.
                    if (!visibleText.isEmpty() && cursorInView && cursor < visibleText.length()) {
                        guiGraphics.drawString(TradeScreen.this.font, this.formatter.apply(visibleText.substring(cursor), this.cursorPos), textEndX, textY, textColor, this.textShadow);
                    }

                    if (this.hint != null && visibleText.isEmpty() && !this.isFocused()) {
                        guiGraphics.drawString(TradeScreen.this.font, this.hint, textEndX, textY, textColor, this.textShadow);
                    }

                    if (!cursorAtEnd && this.suggestion != null) {
                        guiGraphics.drawString(TradeScreen.this.font, this.suggestion, cursorX - 1, textY, -8355712, this.textShadow);
                    }

                    if (cursorFlash) {
                        if (cursorAtEnd) {
                            // The bar spans textY-1 to textY+10, an 11-pixel column beside the
                            // text.
                            guiGraphics.fill(RenderType.guiOverlay(), cursorX, textY - 1, cursorX + 1, textY + 1 + 9, -3092272);
                        } else {
                            guiGraphics.drawString(TradeScreen.this.font, "_", cursorX, textY, textColor, this.textShadow);
                        }
                    }

                    // A selection exists when the anchor differs from the caret. The highlight is
                    // drawn between the caret and the anchor's pixel position.
                    if (highlightCursor != cursor) {
                        int highlightX = textX + TradeScreen.this.font.width(visibleText.substring(0, highlightCursor));
                        this.renderHighlight(guiGraphics, cursorX, textY - 1, highlightX - 1, textY + 1 + 9);
                    }
                }
            }
        };
        this.searchBox.setMaxLength(32);
        this.searchBox.setHint(Component.translatable("menu.easy_enchant_trade.search_hint"));
        // Fires on every text change. It jumps back to the top of the list, sends a clear action
        // with argument 0 to the server, and then refilters.
        this.searchBox.setResponder(s -> {
            this.scrollOff = 0;
            // 搜索变化时通知服务端
            PacketDistributor.sendToServer(new Payloads.ActionPayload(Payloads.ACTION_CLEAR, 0));
            updateOfferButtons();
        });
        this.addRenderableWidget(this.searchBox);

        // Offer buttons
        for (int i = 0; i < VISIBLE_ROWS; i++) {
            OfferButton btn = new OfferButton(
                    this.leftPos + LIST_X,
                    this.topPos + LIST_Y + i * ROW_HEIGHT,
                    LIST_WIDTH, ROW_HEIGHT,
                    this::onOfferClicked
            );
            offerButtons[i] = btn;
            this.addRenderableWidget(btn);
        }

        // Scrollbar renderable
        this.addRenderableOnly((g, mx, my, pt) -> renderScrollBar(g));

        // Fills the rows straight away, so they are correct before the first tick.
        updateOfferButtons();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen, even while the search box has focus.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.onClose();
            return true;
        }
        // The search box gets keys first. While it can take input it swallows every key, so
        // letters typed into it do not reach the default container handling.
        return this.searchBox.keyPressed(keyCode, scanCode, modifiers)
                || this.searchBox.canConsumeInput()
                || super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * 仅绘制玩家物品栏标签，跳过 titleLabel
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 4210752, false);
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // Refreshing every tick picks up offer and selection changes synced from the server while
        // the screen is open.
        updateOfferButtons();
    }

    // ── Offer list management ────────────────────────────────

    private void updateOfferButtons() {
        MerchantOffers offers = this.menu.getOffers();
        // A missing search box counts as an empty search, which matches every offer.
        String search = searchBox == null ? "" : searchBox.getValue();

        // 根据搜索词构建过滤后的原始索引列表
        filteredIndices.clear();
        for (int i = 0; i < offers.size(); i++) {
            if (matchesSearch(offers.get(i), search)) {
                filteredIndices.add(i);
            }
        }

        // With 10 matches the list can scroll to 4. With 3 matches it stays at 0.
        int maxScroll = Math.max(0, filteredIndices.size() - VISIBLE_ROWS);
        // Re-clamped because the match count can shrink after a search edit or an offer change.
        this.scrollOff = Mth.clamp(this.scrollOff, 0, maxScroll);

        // 每个显示行对应过滤结果中 [scrollOff, scrollOff + VISIBLE_ROWS) 的条目
        for (int i = 0; i < VISIBLE_ROWS; i++) {
            OfferButton btn = offerButtons[i];
            int fi = this.scrollOff + i;
            if (fi < filteredIndices.size()) {
                int realIdx = filteredIndices.get(fi);
                // The full-list index is stored, not the filtered position, so selection and the
                // highlight compare against the menu's own numbering.
                btn.index = realIdx;
                btn.offer = offers.get(realIdx);
                btn.selected = realIdx == this.menu.getSelectedOffer();
                btn.visible = true;
            } else {
                // Rows past the end of the results are hidden and their offer cleared, so
                // renderWidget draws nothing for them.
                btn.offer = null;
                btn.visible = false;
            }
        }
    }

    /**
     * The search is trimmed and lowercased with Locale.ROOT. An offer matches if any enchantment
     * on its result matches by translated name plus level, or by registered name. An empty search
     * matches everything. A result with no enchantments never matches a non-empty search.
     */
    private static boolean matchesSearch(MerchantOffer offer, String search) {
        String trimmed = search.trim().toLowerCase(Locale.ROOT);
        if (trimmed.isEmpty()) return true;

        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(offer.getResult());
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            Holder<Enchantment> holder = entry.getKey();
            Enchantment enchantment = holder.value();
            // 本地化 lore 搜索（"锋利 II" / "Sharpness II"）
            String loreName = enchantment.description().getString()
                    + " "
                    + Component.translatable("enchantment.level." + entry.getIntValue()).getString();
            // Both sides are lowercased before the text test is handed to JECHCompat.contains.
            if (JECHCompat.contains(loreName.toLowerCase(Locale.ROOT), trimmed)) return true;
            // 注册名称搜索（"sharpness"）
            if (JECHCompat.contains(holder.getRegisteredName().toLowerCase(Locale.ROOT), trimmed)) return true;
        }
        return false;
    }

    private void onOfferClicked(Button b) {
        OfferButton btn = (OfferButton) b;
        // Bounds check against the current offers, because a row's index comes from the last
        // refresh and the list may have changed since.
        if (btn.index >= 0 && btn.index < this.menu.getOffers().size()) {
            // The offer is selected by its full-list index.
            PacketDistributor.sendToServer(new Payloads.ActionPayload(Payloads.ACTION_SELECT, btn.index));
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean result = super.mouseClicked(mouseX, mouseY, button);
        // A click anywhere outside the box's half-open bounds drops its focus, so keys stop being
        // swallowed by keyPressed.
        if (searchBox != null && searchBox.isFocused()) {
            if (mouseX < searchBox.getX() || mouseX >= searchBox.getX() + searchBox.getWidth()
                    || mouseY < searchBox.getY() || mouseY >= searchBox.getY() + searchBox.getHeight()) {
                searchBox.setFocused(false);
            }
        }
        return result;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double delta) {
        // The wheel is consumed whenever there are matches, even when the list is already at a
        // limit.
        if (!filteredIndices.isEmpty()) {
            int maxScroll = Math.max(0, filteredIndices.size() - VISIBLE_ROWS);
            // One row per wheel event, whatever its magnitude. A positive delta (wheel up) moves
            // toward the top.
            this.scrollOff += delta > 0 ? -1 : 1;
            this.scrollOff = Mth.clamp(this.scrollOff, 0, maxScroll);
            updateOfferButtons();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, delta);
    }

    // ── Rendering ────────────────────────────────────────────

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after everything else so the tooltip sits on top of the widgets and slots.
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        renderBackgroundPanel(graphics);
        renderOfferListFrame(graphics);
    }

    private void renderBackgroundPanel(GuiGraphics g) {
        // Copies the 183x250 panel from the atlas origin, the same size as imageWidth and
        // imageHeight.
        g.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, 183, 250, 303, 250);
    }

    private void renderOfferListFrame(GuiGraphics g) {
        int lx = this.leftPos;
        int ly = this.topPos;

        // Empty offer hint
        if (this.menu.getOffers().isEmpty()) {
            // "No offers" takes precedence. "No match" shows only when offers exist but the filter
            // removed them all. Both are centred in the list area, at y = LIST_Y + (108 - 8) / 2 =
            // LIST_Y + 50.
            Component hint = Component.translatable("menu.easy_enchant_trade.no_offers");
            int hx = lx + LIST_X + (LIST_WIDTH - this.font.width(hint)) / 2;
            int hy = ly + LIST_Y + (LIST_HEIGHT - 8) / 2;
            g.drawString(this.font, hint, hx, hy, 0xFFBFBFBF);
        } else if (filteredIndices.isEmpty()) {
            Component hint = Component.translatable("menu.easy_enchant_trade.no_match");
            int hx = lx + LIST_X + (LIST_WIDTH - this.font.width(hint)) / 2;
            int hy = ly + LIST_Y + (LIST_HEIGHT - 8) / 2;
            g.drawString(this.font, hint, hx, hy, 0xFFBFBFBF);
        }
    }

    private void renderScrollBar(GuiGraphics g) {
        int maxScroll = Math.max(0, filteredIndices.size() - VISIBLE_ROWS);
        // No bar is drawn when every match fits in the six rows.
        if (maxScroll <= 0) return;

        int barX = this.leftPos + LIST_X + LIST_WIDTH+1;
        int barY = this.topPos + LIST_Y;
        int barH = LIST_HEIGHT;
        int trackW = 3;

        // The thumb is scaled to the visible share of the list. For example, 12 matches give 108 *
        // 6 / 12 = 54 px, while 100 matches give 6 px, raised to the 16 px minimum.
        int thumbH = Math.max(16, barH * VISIBLE_ROWS / filteredIndices.size());
        // With 12 matches, maxScroll is 6. At scrollOff 3 the thumb sits at barY + (108 - 54) * 3
        // / 6 = barY + 27. maxScroll is positive here, so the division is safe.
        int thumbY = barY + (barH - thumbH) * this.scrollOff / maxScroll;
        g.fill(barX, thumbY, barX + trackW, thumbY + thumbH, 0xFF834C43);
        // The inner fill is inset by one pixel, which leaves a one-pixel outline from the first
        // fill.
        g.fill(barX + 1, thumbY + 1, barX + trackW - 1, thumbY + thumbH - 1, 0xFF431C23);
    }

    @Override
    protected void renderSlot(GuiGraphics graphics, Slot slot) {
        super.renderSlot(graphics, slot);
        // The placeholder is drawn after the slot's normal content, and only when that slot is
        // empty.
        renderSlotGhost(graphics, slot);
    }

    private void renderSlotGhost(GuiGraphics g, Slot slot) {
        // Placeholder icons appear only in the empty result and filter slots.
        if (slot.hasItem()) return;

        ItemStack ghost;
        // Only the result and filter slots get a placeholder. Every other empty slot is left
        // alone.
        if (slot.index == TradeMenu.SLOT_RESULT) {
            ghost = new ItemStack(Items.ENCHANTED_BOOK);
        } else if (slot.index == TradeMenu.SLOT_FILTER) {
            ghost = new ItemStack(Items.MACE);
        } else {
            return;
        }

        RenderSystem.enableBlend();
        // 40% alpha with blending gives a faded icon. Colour and blend are restored right after so
        // later drawing is not tinted.
        g.setColor(1.0F, 1.0F, 1.0F, 0.4F);
        g.renderItem(ghost, slot.x, slot.y);
        g.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    // ── Offer Button ─────────────────────────────────────────

    private class OfferButton extends Button {
        /**
         * Full-list offer index, valid only while the row is visible.
         */
        private int index;
        private MerchantOffer offer;
        private boolean selected;

        public OfferButton(int x, int y, int width, int height, OnPress onPress) {
            // No message is set because renderWidget paints the row's content itself.
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        }

        @Override
        protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            if (this.offer == null) {
                return;
            }

            int x = this.getX();
            int y = this.getY();
            int w = this.getWidth();
            int h = this.getHeight();

            // 背景纹理（从 ui.png 裁切）：选中=y:2h, 悬停=y:h, 默认=y:0
            if (this.selected) {
                // Row backgrounds are stacked at v = 0, 18 and 36 for the default, hovered and
                // selected states. Selected takes precedence over hover.
                g.blit(TEXTURE, x, y, 183, 2*h, w, h, 303, 250);
            } else if (this.isHoveredOrFocused()) {
                g.blit(TEXTURE, x, y, 183, h, w, h, 303, 250);
            } else {
                g.blit(TEXTURE, x, y, 183, 0, w, h, 303, 250);
            }

            ItemStack result = this.offer.getResult();
            g.renderItem(result, x + 2, y + 1);
            g.renderItemDecorations(TradeScreen.this.font, result, x + 2, y + 1);

            // Enchantment name
            String name = getOfferName(result).getString();
            // Cut to 70 px with no ellipsis, so it stays clear of the cost number on the right.
            name = TradeScreen.this.font.plainSubstrByWidth(name, 70);
            g.drawString(TradeScreen.this.font, name, x + 22, y + 5, 0xFFFFFFFF);

            // Emerald cost
            String costStr = String.valueOf(this.offer.getCostA().getCount());
            // Only the count of the first cost item is shown, right-aligned 8 px from the row's
            // right edge.
            int costX = x + w - 8 - TradeScreen.this.font.width(costStr);
            g.drawString(TradeScreen.this.font, costStr, costX, y + 5, 0xFFFFD83D);
        }
    }

    // ── Helpers ──────────────────────────────────────────────

    private static Component getOfferName(ItemStack result) {
        // Returns the first enchantment found on the result, with a level suffix only above level
        // 1 (for example "Sharpness" but "Sharpness II"). If there are none it returns "???".
        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(result);
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            Holder<Enchantment> holder = entry.getKey();
            int lvl = entry.getIntValue();
            Enchantment enchantment = holder.value();
            Component enchantmentName = enchantment.description().copy();
            if (lvl > 1) {
                enchantmentName = enchantmentName.copy()
                        .append(Component.literal(" "))
                        .append(Component.translatable("enchantment.level." + lvl));
            }
            return enchantmentName;
        }
        return Component.literal("???");
    }
}
