// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public record Enchantment(Component description, int getMaxLevel, Set<Item> supportedItems) {
}
