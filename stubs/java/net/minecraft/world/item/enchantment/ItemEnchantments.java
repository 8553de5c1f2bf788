// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.*;

import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Object2IntMap<Holder<Enchantment>> levels) {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

	public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
		// Returns the live set; Minecraft wraps it unmodifiable.
		return levels.object2IntEntrySet();
	}
}
