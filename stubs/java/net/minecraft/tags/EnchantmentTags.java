// Stand-in for Minecraft's EnchantmentTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentTags {
	/**
	 * Unlike Minecraft's, these keys name no registry.
	 */
	public static final TagKey<Enchantment> TRADEABLE = new TagKey<>(ResourceLocation.withDefaultNamespace("tradeable"));
	public static final TagKey<Enchantment> DOUBLE_TRADE_PRICE = new TagKey<>(ResourceLocation.withDefaultNamespace("double_trade_price"));
}
