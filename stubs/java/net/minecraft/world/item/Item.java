// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
	public static final int DEFAULT_MAX_STACK_SIZE = 64;
	final int maxStackSize;
	final Map<DataComponentType<?>, Object> components;

	public Item(Properties properties) {
		maxStackSize = properties.maxStackSize;
		components = properties.components;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		// Always passes; Minecraft's starts eating when the stack is food.
		return InteractionResultHolder.pass(player.getItemInHand(usedHand));
	}

	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.getKey(Registries.ITEM, this);
		// Minecraft turns each '/' in the path into '.'; this stub keeps the path as it is.
		return "item." + id.getNamespace() + "." + id.getPath();
	}

	public static class Properties {
		private int maxStackSize = DEFAULT_MAX_STACK_SIZE;
		private final Map<DataComponentType<?>, Object> components = new HashMap<>();

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public <T> Properties component(Supplier<? extends DataComponentType<T>> type, T value) {
			components.put(type.get(), value);
			return this;
		}
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {
		};
	}
}
