// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	/**
	 * Minecraft reads stored enchantments for books; this returns the one field.
	 */
	public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
		return stack.enchantments;
	}
}
