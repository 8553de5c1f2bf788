// The host's part, as Minecraft and FML would play it on the stand-in in stubs/: loads the mod on the client,
// then drives it as a player would and prints what happens.
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import net.syvalix.eet.EasyEnchantTrade;
import net.syvalix.eet.gui.TradeMenu;
import net.syvalix.eet.register.CreativeModeTabs;
import net.syvalix.eet.register.DataComponents;
import net.syvalix.eet.register.Items;
import net.syvalix.eet.register.Menus;
import net.syvalix.eet.register.Payloads;

/**
 * Runs the mod against the stubs in one pass. State carries over, so each step sees the inventory,
 * menu and screen that the earlier steps left.
 */
public class Example {
    /** The offer rows the screen draws: their names (white) and costs (gold). */
    private static List<String> rows(Minecraft minecraft) {
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, 0, 0, 0);
        // Keeps white text (offer names) and gold text (costs). substring(5, ...) drops the
        // leading text and space but keeps the quotes, so text "44" at 255,103 colour FFFFD83D
        // yields "44".
        return graphics.log.stream().filter(line -> line.endsWith("FFFFFFFF") || line.endsWith("FFFFD83D")).map(line -> line.substring(5, line.indexOf(" at"))).toList();
    }

    private static String enchantment(ItemStack book) {
        // Takes the first enchantment entry as a registered name such as minecraft:sharpness. A
        // book without enchantments makes next() throw NoSuchElementException.
        return book.enchantments.entrySet().iterator().next().getKey().getRegisteredName();
    }

    public static void main(String[] args) throws Exception {
        // Comes first because every following line reads registered holders through getId or get.
        ModLoader.load(Dist.CLIENT);
        System.out.println("item: " + Items.TRADE_ITEM.getId());
        System.out.println("menu type: " + Menus.TRADE_MENU.getId());
        System.out.println("component type: " + DataComponents.TRADE_CONTAINER.getId());
        System.out.println("creative tab: " + CreativeModeTabs.TRADE_TAB.getId());
        System.out.println("payloads: " + Payloads.OffersPayload.TYPE.id() + " to the client, " + Payloads.ActionPayload.TYPE.id() + " to the server");
        ModContainer container = ModList.get().mods.get(EasyEnchantTrade.MODID);
        System.out.println("configs: " + container.configs.keySet() + "; extension points: " + container.extensionPoints.keySet().stream().map(Class::getSimpleName).toList());
        System.out.println("screen registered for the trade menu: " + MenuScreens.SCREENS.containsKey(Menus.TRADE_MENU.get()));

        Minecraft minecraft = Minecraft.getInstance();
        ServerPlayer player = new ServerPlayer();
        // Slot 0 is the main hand that uses the trade item. Hotbar slots 1 to 3 become menu slots
        // 32 to 34 once the trade menu opens, and the quick moves below rely on that.
        player.inventory.setItem(0, new ItemStack(Items.TRADE_ITEM.get()));
        player.inventory.setItem(1, new ItemStack(net.minecraft.world.item.Items.EMERALD, 64));
        player.inventory.setItem(2, new ItemStack(net.minecraft.world.item.Items.BOOK, 2));
        player.inventory.setItem(3, new ItemStack(net.minecraft.world.item.Items.DIAMOND_SWORD));
        player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        minecraft.tick();
        TradeMenu menu = (TradeMenu) player.containerMenu;
        System.out.println("\nopened: " + minecraft.screen.getClass().getSimpleName() + "; offers on the client: " + ((TradeMenu) player.twin.containerMenu).getOffers().size());

        System.out.println("rows drawn: " + rows(minecraft));
        // 160,25 falls inside the search box, so the click focuses it and the typed characters
        // land there.
        minecraft.screen.mouseClicked(160, 25, 0);
        for (char c : "sharp".toCharArray()) minecraft.screen.charTyped(c, 0);
        System.out.println("rows after typing \"sharp\": " + rows(minecraft));
        // 160,46 lies in the first drawn row, which now holds Sharpness V alone. The server takes
        // the click at once, and the tick copies the selection to the client.
        minecraft.screen.mouseClicked(160, 46, 0);
        minecraft.tick();
        System.out.println("after clicking the row, the client's selected offer: " + ((TradeMenu) player.twin.containerMenu).getSelectedOffer());
        // Quick-moves the emeralds, books and sword into the emerald, book and filter slots. The
        // sword narrows the offers, which TradeMenuTest shows going from 11 to 8.
        for (int slot = 32; slot <= 34; slot++) menu.clicked(slot, 0, ClickType.QUICK_MOVE, player);
        minecraft.tick();
        System.out.println("with a diamond sword in the filter slot:");
        ((TradeMenu) player.twin.containerMenu).getOffers().forEach(offer -> System.out.println("  " + enchantment(offer.getResult()) + " for " + offer.getCostA().getCount() + " emeralds and a book"));
        // ACTION_SELECT with 5 picks the sixth offer of the server's current list. The result slot
        // fills only if the emeralds and book cover that offer.
        PacketDistributor.sendToServer(new Payloads.ActionPayload(Payloads.ACTION_SELECT, 5));
        menu.clicked(TradeMenu.SLOT_RESULT, 0, ClickType.PICKUP, player);
        // The charge is what left the inputs: 64 minus the emeralds still in the emerald slot, and
        // 2 minus the books in the book slot.
        System.out.println("took offer 5: " + enchantment(menu.getCarried())
                + "; charged " + (64 - menu.slots.get(TradeMenu.SLOT_EMERALD).getItem().getCount()) + " emeralds and " + (2 - menu.slots.get(TradeMenu.SLOT_BOOK).getItem().getCount()) + " book");
        System.out.println("trade item's tooltip: " + player.getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().map(Component::getString).toList());

        CreativeModeTab tab = CreativeModeTabs.TRADE_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(RegistryAccess.BUILTIN));
        // Each enchanted book gets its first enchantment and level appended, e.g.
        // (minecraft:sharpness 5). Stacks without enchantments get an empty suffix.
        System.out.println("\n" + tab.getDisplayName().getString() + " tab: " + tab.getDisplayItems().stream().map(stack -> stack.getHoverName().getString()
                + stack.enchantments.entrySet().stream().map(entry -> " (" + entry.getKey().getRegisteredName() + " " + entry.getIntValue() + ")").findFirst().orElse("")).toList());
        // Level 5 is the librarian level that ContentTest sees drop the trade item. The villager
        // shares the player's level, so the drop joins that level's entities.
        Villager librarian = new Villager(player.level(), new VillagerData(VillagerProfession.LIBRARIAN, 5));
        librarian.kill();
        // Every entity is cast to ItemEntity, so this line relies on the level holding only drops.
        System.out.println("a master librarian drops: " + player.level().entities.stream().map(entity -> ((ItemEntity) entity).getItem().getHoverName().getString()
                + " at y " + entity.position().y + (entity.glowing ? ", glowing" : "") + (entity.noGravity ? ", without gravity" : "")).toList());
    }
}
