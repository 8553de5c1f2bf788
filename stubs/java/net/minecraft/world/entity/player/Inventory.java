// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	public static final int SLOT_OFFHAND = 36;
	public final Player player;
	public int selected;

	public Inventory(Player player) {
		super(37);
		this.player = player;
	}

	/**
	 * Unlike Minecraft, add never merges into a matching partial stack; it fills only the first
	 * empty slot below 36.
	 */
	public boolean add(ItemStack stack) {
		for (int slot = 0; slot < SLOT_OFFHAND; slot++) {
			if (getItem(slot).isEmpty()) {
				setItem(slot, stack);
				return true;
			}
		}
		return false;
	}

	public Component getDisplayName() {
		return Component.translatable("container.inventory");
	}
}
