/*
 * Sets up the mod when the loader constructs it: the constructor passes the mod event bus to each
 * registration helper, registers a common config spec, and on the client adds a config screen; the
 * nested client subscriber then links the trade menu type to its screen.
 */
package net.syvalix.eet;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.syvalix.eet.gui.TradeScreen;
import net.syvalix.eet.register.CreativeModeTabs;
import net.syvalix.eet.register.DataComponents;
import net.syvalix.eet.register.Items;
import net.syvalix.eet.register.Menus;
import net.syvalix.eet.register.Payloads;

import org.slf4j.Logger;

@Mod(EasyEnchantTrade.MODID)
public class EasyEnchantTrade {
    public static final String MODID = "easy_enchant_trade";

    public static final Logger LOGGER = LogUtils.getLogger();

    public EasyEnchantTrade(IEventBus modEventBus, ModContainer modContainer) {
        Items.doRegister(modEventBus);
        Menus.doRegister(modEventBus);
        DataComponents.doRegister(modEventBus);
        CreativeModeTabs.doRegister(modEventBus);
        Payloads.doRegister(modEventBus);

        // A COMMON config is loaded on both client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Only the physical client gets the config screen factory, which keeps client GUI classes
        // out of dedicated servers.
        if(FMLEnvironment.dist.isClient()){
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class Client {
        /**
         * Looks up the trade menu that Menus registered from the constructor.
         */
        @SubscribeEvent
        public static void registerMenuScreens(RegisterMenuScreensEvent event) {
            // The screen is bound to the menu type, not created directly.
            event.register(Menus.TRADE_MENU.get(), (menu, inventory, title) -> new TradeScreen(menu, inventory, title));
        }
    }
}
