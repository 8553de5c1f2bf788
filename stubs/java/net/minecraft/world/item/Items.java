// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;

public class Items {
	public static final Item EMERALD = register("emerald", 64);
	public static final Item BOOK = register("book", 64);
	public static final Item ENCHANTED_BOOK = register("enchanted_book", 1);
	public static final Item MACE = register("mace", 1);
	public static final Item DIAMOND_SWORD = register("diamond_sword", 1);
	public static final Item STICK = register("stick", 64);

	/**
	 * Only the stack size is set, whereas Minecraft's sword and mace also carry durability.
	 */
	private static Item register(String name, int maxStackSize) {
		Item item = new Item(new Item.Properties().stacksTo(maxStackSize));
		BuiltInRegistries.register(Registries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
		return item;
	}
}
