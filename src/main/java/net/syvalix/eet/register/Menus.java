/*
 * Registers the TradeMenu menu type under the id trade, built through NeoForge's
 * IMenuTypeExtension.
 */
package net.syvalix.eet.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.syvalix.eet.gui.TradeMenu;

public class Menus {

	public final static DeferredRegister<MenuType<?>> REGISTER = DeferredRegister.create(Registries.MENU, "easy_enchant_trade");

	/**
	 * IMenuTypeExtension.create takes a factory that also receives the opening packet's buffer, so
	 * TradeMenu::new must resolve to a constructor that accepts it.
	 */
	public final static DeferredHolder<MenuType<?>,MenuType<TradeMenu>> TRADE_MENU = REGISTER.register("trade",()->
			IMenuTypeExtension.create(TradeMenu::new)
	);

	public static void doRegister(IEventBus modEventBus){
		REGISTER.register(modEventBus);
	}
}
