// Stand-in for Minecraft's EnchantedBookItem.
package net.minecraft.world.item;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.*;

public class EnchantedBookItem {
	public static ItemStack createForEnchantment(EnchantmentInstance instance) {
		ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
		Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels = new Object2IntLinkedOpenHashMap<>();
		levels.put(instance.enchantment(), instance.level());
		// Minecraft keeps a book's enchantments as stored enchantments; here they go in the plain
		// enchantments field.
		book.enchantments = new ItemEnchantments(levels);
		return book;
	}
}
