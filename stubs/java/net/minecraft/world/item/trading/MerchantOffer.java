// Stand-in for Minecraft's MerchantOffer.
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack getResult, int maxUses, int xp, float priceMultiplier) {
	/**
	 * Unlike Minecraft, no demand or special-price change applies; this is the base cost.
	 */
	public ItemStack getCostA() {
		return new ItemStack(costA.item(), costA.count());
	}

	public ItemStack assemble() {
		return getResult.copy();
	}

	public MerchantOffer copy() {
		return new MerchantOffer(costA, costB, getResult.copy(), maxUses, xp, priceMultiplier);
	}
}
