/*
 * Drives the trade screen through the stub client and asserts on the text log that GuiGraphics
 * records while rendering. It covers offer rows with item, cost and selection highlight, search
 * filtering, row clicks, wheel scrolling and the scroll bar, ghost items in empty slots, key
 * handling, and the optional pinyin matching. The open helper ticks once after opening so the
 * screen holds the offers before the first draw.
 */
package net.syvalix.eet.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.fml.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.syvalix.eet.*;
import net.syvalix.eet.register.Payloads.ActionPayload;

import org.junit.jupiter.api.Test;

/** The screen is 183x250 at 148,10 on the 480x270 window: the search box at 158,21, row i at 158,44+18i. */
class TradeScreenTest {
    private static final Minecraft MC = Minecraft.getInstance();

    private static ServerPlayer open(ItemStack... hotbar) throws Exception {
        ServerPlayer player = Host.openTradeMenu(hotbar);
        MC.tick();
        return player;
    }

    private static List<String> draw() {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, 0, 0, 0);
        return graphics.log;
    }

    private static List<String> rows() {
        // Keeps only white text, which is the offer names, and cuts the text " prefix and the
        // closing quote from each.
        return draw().stream().filter(line -> line.endsWith("colour FFFFFFFF")).map(line -> line.substring(6, line.indexOf("\" at"))).toList();
    }

    private static void search(String text) {
        MC.screen.mouseClicked(160, 25, 0);
        // 259 is GLFW's backspace code, so 32 presses clear any earlier query of up to 32
        // characters before the new text goes in.
        for (int i = 0; i < 32; i++) MC.screen.keyPressed(259, 0, 0);
        for (char c : text.toCharArray()) MC.screen.charTyped(c, 0);
    }

    @Test
    void rowsShowEachOfferWithItsCostAndTheSelection() throws Exception {
        ServerPlayer player = open();
        assertTrue(draw().contains("blit easy_enchant_trade:textures/gui/ui.png at 148,10 from 0,0 size 183x250"));
        // Each -1 on the wheel moves down one row, so five steps put offer 5, Knockback I, first.
        for (int i = 0; i < 5; i++) MC.screen.mouseScrolled(0, 0, 0, -1);
        PacketDistributor.sendToServer(new ActionPayload(0, 8));
        MC.tick();
        // Six rows show at a time, here offers 5 to 10. A drawn name can be cut short, as
        // Unbreaking shows.
        assertEquals(List.of("Knockback I", "Looting III", "Mending", "Sharpness V", "Smite V", "Unbreaking "), rows());
        List<String> log = draw();
        // Sharpness V, index 8, sits in row 3: y = 44 + 3 × 18 = 98. Its book is drawn at 160,99
        // and its cost 44 in gold at 255,103.
        assertTrue(log.contains("item minecraft:enchanted_book at 160,99"));
        assertTrue(log.contains("text \"44\" at 255,103 colour FFFFD83D"));
        // The selected row is blitted from texture v 36, and the unselected Mending row at y 80
        // from v 0.
        assertTrue(log.contains("blit easy_enchant_trade:textures/gui/ui.png at 158,98 from 183,36 size 117x18"));
        assertTrue(log.contains("blit easy_enchant_trade:textures/gui/ui.png at 158,80 from 183,0 size 117x18"));

        ((TradeMenu) player.twin.containerMenu).setOffers(new MerchantOffers());
        MC.tick();
        // An empty offer list on the client draws No offers in place of rows.
        assertTrue(draw().stream().anyMatch(line -> line.startsWith("text \"No offers\"")));
    }

    @Test
    void searchNarrowsRowsAndClearsTheServerSelection() throws Exception {
        ServerPlayer player = open();
        PacketDistributor.sendToServer(new ActionPayload(0, 3));
        search("sharp");
        // Typing in the box clears the server's selection, here from 3 to -1.
        assertEquals(-1, ((TradeMenu) player.containerMenu).getSelectedOffer());
        assertEquals(List.of("Sharpness V"), rows());
        // Matching ignores case and accepts the level numeral, as fire aspect ii shows. The
        // registered id matches too.
        search("fire aspect ii");
        assertEquals(List.of("Fire Aspect"), rows());
        search("minecraft:looting");
        assertEquals(List.of("Looting III"), rows());
        search("zzz");
        assertEquals(List.of(), rows());
        // No match replaces the rows when the query hits nothing.
        assertTrue(draw().stream().anyMatch(line -> line.startsWith("text \"No match\"")));
    }

    @Test
    void clickingARowSelectsItsIndexInTheFullList() throws Exception {
        ServerPlayer player = open();
        search("sharp");
        // 160,46 falls in row 0, which holds Sharpness. The server gets its index 8 in the full
        // list, not 0, and the client sees it only after a tick.
        MC.screen.mouseClicked(160, 46, 0);
        assertEquals(8, ((TradeMenu) player.containerMenu).getSelectedOffer());
        MC.tick();
        assertEquals(8, ((TradeMenu) player.twin.containerMenu).getSelectedOffer());
        assertTrue(draw().contains("blit easy_enchant_trade:textures/gui/ui.png at 158,44 from 183,36 size 117x18"));
    }

    @Test
    void wheelScrollsOneRowWithinBoundsAndOnlyLongListsHaveABar() throws Exception {
        open();
        MC.screen.mouseScrolled(0, 0, 0, -1);
        assertEquals("Breach IV", rows().get(0));
        MC.screen.mouseScrolled(0, 0, 0, 1);
        MC.screen.mouseScrolled(0, 0, 0, 1);
        // Scrolling up stops at the top, so two steps up after one down leave Bane of Art first.
        assertEquals("Bane of Art", rows().get(0));
        for (int i = 0; i < 9; i++) MC.screen.mouseScrolled(0, 0, 0, -1);
        assertEquals("Knockback I", rows().get(0));
        assertTrue(draw().contains("fill 276,94 to 279,152 colour FF834C43"));
        search("sharp");
        // A single match fits without scrolling, so the scroll bar fill in FF834C43 disappears.
        assertFalse(draw().stream().anyMatch(line -> line.endsWith("colour FF834C43")));
    }

    @Test
    void emptyResultAndFilterSlotsShowGhosts() throws Exception {
        ServerPlayer player = open(new ItemStack(Items.DIAMOND_SWORD));
        // The empty result and filter slots draw a ghost enchanted book and a ghost mace at their
        // positions.
        assertTrue(draw().containsAll(List.of("item minecraft:enchanted_book at 147,126", "item minecraft:mace at 147,42")));
        player.containerMenu.clicked(32, 0, net.minecraft.world.inventory.ClickType.QUICK_MOVE, player);
        MC.tick();
        List<String> log = draw();
        assertTrue(log.contains("item minecraft:diamond_sword at 147,42"));
        // Once the sword fills the filter slot and a tick passes, the sword is drawn there and the
        // mace ghost is gone.
        assertFalse(log.contains("item minecraft:mace at 147,42"));
    }

    @Test
    void focusedSearchBoxTakesLettersAndEscapeClosesBothSides() throws Exception {
        ServerPlayer player = open();
        search("");
        // 69 is GLFW's E key. The focused box takes it, so keyPressed reports it handled and the
        // screen stays open.
        assertTrue(MC.screen.keyPressed(69, 0, 0));
        assertNotNull(MC.screen);
        for (char c : "smite".toCharArray()) MC.screen.charTyped(c, 0);
        assertEquals(List.of("Smite V"), rows());
        // A click outside the box unfocuses it, so the x typed next is dropped.
        MC.screen.mouseClicked(5, 5, 0);
        MC.screen.charTyped('x', 0);
        assertEquals(List.of("Smite V"), rows());

        // 256 is GLFW's escape key. It closes the screen and both menus.
        MC.screen.keyPressed(256, 0, 0);
        assertNull(MC.screen);
        assertNull(player.containerMenu);
        assertNull(player.twin.containerMenu);
    }

    @Test
    void jecharactersMatchesPinyinOnlyWhenLoaded() {
        // Putting a container under JECHCompat.MODID in the mod list turns on pinyin matching,
        // both initials and full syllables. The finally removes it so other tests match plainly.
        ModList.get().mods.put(JECHCompat.MODID, new ModContainer(JECHCompat.MODID));
        try {
            assertTrue(JECHCompat.contains("锋利 v", "fl"));
            assertTrue(JECHCompat.contains("锋利 v", "fengli"));
            assertTrue(JECHCompat.equals("锋利", "fl"));
        } finally {
            ModList.get().mods.remove(JECHCompat.MODID);
        }
        // Without that mod, fl no longer matches, while a literal substring still does.
        assertFalse(JECHCompat.contains("锋利 v", "fl"));
        assertTrue(JECHCompat.contains("锋利 v", "利 v"));
    }
}
