// The host's part, as Minecraft and FML would play it on the stand-in in stubs/: loads the mod on the client.
import net.minecraft.client.gui.screens.MenuScreens;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.syvalix.eet.EasyEnchantTrade;
import net.syvalix.eet.register.CreativeModeTabs;
import net.syvalix.eet.register.DataComponents;
import net.syvalix.eet.register.Items;
import net.syvalix.eet.register.Menus;
import net.syvalix.eet.register.Payloads;

public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        System.out.println("item: " + Items.TRADE_ITEM.getId());
        System.out.println("menu type: " + Menus.TRADE_MENU.getId());
        System.out.println("component type: " + DataComponents.TRADE_CONTAINER.getId());
        System.out.println("creative tab: " + CreativeModeTabs.TRADE_TAB.getId());
        System.out.println("payloads: " + Payloads.OffersPayload.TYPE.id() + " to the client, " + Payloads.ActionPayload.TYPE.id() + " to the server");
        ModContainer container = ModList.get().mods.get(EasyEnchantTrade.MODID);
        System.out.println("configs: " + container.configs.keySet() + "; extension points: " + container.extensionPoints.keySet().stream().map(Class::getSimpleName).toList());
        System.out.println("screen registered for the trade menu: " + MenuScreens.SCREENS.containsKey(Menus.TRADE_MENU.get()));
    }
}
