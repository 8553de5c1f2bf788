/*
 * Registers the trade item under the id trade_item. doRegister must be given the mod event bus
 * before the DeferredItem can resolve.
 */
package net.syvalix.eet.register;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.syvalix.eet.item.TradeItem;

public class Items {
	public final static DeferredRegister.Items REGISTER = DeferredRegister.createItems("easy_enchant_trade");

	public final static DeferredItem<Item> TRADE_ITEM = REGISTER.register("trade_item", TradeItem::new);

	public static void doRegister(IEventBus modEventBus) {
		REGISTER.register(modEventBus);
	}
}
