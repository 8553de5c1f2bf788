// Stand-in for Minecraft 1.21.1's enchantment data.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

import static net.minecraft.tags.EnchantmentTags.DOUBLE_TRADE_PRICE;
import static net.minecraft.tags.EnchantmentTags.TRADEABLE;
import static net.minecraft.world.item.Items.DIAMOND_SWORD;
import static net.minecraft.world.item.Items.MACE;

public class Enchantments {
	/**
	 * Supported items are narrowed to the sword and mace, so efficiency and swift sneak fit
	 * neither; Minecraft loads enchantment data from data packs.
	 */
	public static final Registry<Enchantment> REGISTRY = new Registry<>(List.of(
			holder("bane_of_arthropods", 5, Set.of(DIAMOND_SWORD, MACE), TRADEABLE),
			holder("breach", 4, Set.of(MACE), TRADEABLE),
			holder("density", 5, Set.of(MACE), TRADEABLE),
			holder("efficiency", 5, Set.of(), TRADEABLE),
			holder("fire_aspect", 2, Set.of(DIAMOND_SWORD), TRADEABLE),
			holder("knockback", 2, Set.of(DIAMOND_SWORD), TRADEABLE),
			holder("looting", 3, Set.of(DIAMOND_SWORD), TRADEABLE),
			holder("mending", 1, Set.of(DIAMOND_SWORD, MACE), TRADEABLE, DOUBLE_TRADE_PRICE),
			holder("sharpness", 5, Set.of(DIAMOND_SWORD), TRADEABLE),
			holder("smite", 5, Set.of(DIAMOND_SWORD, MACE), TRADEABLE),
			holder("unbreaking", 3, Set.of(DIAMOND_SWORD, MACE), TRADEABLE),
			holder("swift_sneak", 3, Set.of(), DOUBLE_TRADE_PRICE)));

	@SafeVarargs
	private static Holder<Enchantment> holder(String name, int maxLevel, Set<Item> supportedItems, TagKey<Enchantment>... tags) {
		Enchantment enchantment = new Enchantment(Component.translatable("enchantment.minecraft." + name), maxLevel, supportedItems);
		return new Holder<>(ResourceLocation.withDefaultNamespace(name), enchantment, Set.of(tags));
	}
}
