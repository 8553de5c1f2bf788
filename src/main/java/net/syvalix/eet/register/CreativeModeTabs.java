/*
 * Registers the mod's creative tab, placed after the vanilla combat tab, with the trade item as
 * its icon. The tab holds the trade item, an emerald, a book, and one enchanted book for each
 * registered enchantment.
 */
package net.syvalix.eet.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeModeTabs {
	public final static DeferredRegister<CreativeModeTab> REGISTER = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "easy_enchant_trade");

	public final static DeferredHolder<CreativeModeTab,CreativeModeTab> TRADE_TAB = REGISTER.register("easy_enchant_trade",()->
			CreativeModeTab.builder().title(Component.translatable("itemGroup.easy_enchant_trade"))
					.withTabsBefore(net.minecraft.world.item.CreativeModeTabs.COMBAT)
					.icon(()-> Items.TRADE_ITEM.get().getDefaultInstance())
					.displayItems((parameters, output) -> {
						output.accept(Items.TRADE_ITEM.get());
						output.accept(net.minecraft.world.item.Items.EMERALD);
						output.accept(net.minecraft.world.item.Items.BOOK);
						// Each book carries its enchantment at that enchantment's maximum level,
						// so an enchantment with max level 5 yields a level-5 book. lookupOrThrow
						// throws if the enchantment registry is missing from the tab's lookup.
						parameters.holders().lookupOrThrow(Registries.ENCHANTMENT).listElements().map(e -> EnchantedBookItem.createForEnchantment(new EnchantmentInstance(e,e.value().getMaxLevel()))).forEach(output::accept);
					}).build()
	);

	public static void doRegister(IEventBus modEventBus) {
		REGISTER.register(modEventBus);
	}
}
