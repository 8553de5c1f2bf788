/*
 * Registers the TRADE_CONTAINER component type, which the trade item and its container both read
 * and write.
 */
package net.syvalix.eet.register;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.syvalix.eet.item.TradeContainerDataComponent;

public class DataComponents {

	public static final DeferredRegister<DataComponentType<?>> REGISTER = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "easy_enchant_trade");

	/**
	 * networkSynchronized sends the value to clients through STREAM_CODEC, and persistent saves it
	 * with CODEC, so stored stacks survive both syncing and saving.
	 */
	public static final DeferredHolder<DataComponentType<?>,DataComponentType<TradeContainerDataComponent>> TRADE_CONTAINER = REGISTER.register("trade_container",()->
			DataComponentType.<TradeContainerDataComponent>builder().networkSynchronized(TradeContainerDataComponent.STREAM_CODEC).persistent(TradeContainerDataComponent.CODEC).build()
	);

	public static void doRegister(IEventBus modEventBus){
		REGISTER.register(modEventBus);
	}
}
