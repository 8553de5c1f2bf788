// Stand-in for Minecraft's ItemStack and its codecs.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	/**
	 * Encodes into plain Java maps: an empty stack becomes an empty map, components whose type has
	 * no codec are left out, and the enchantments field is not written.
	 */
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
		public Object encode(ItemStack stack) {
			if (stack.isEmpty()) return Map.of();
			Map<String, Object> components = new LinkedHashMap<>();
			stack.components.forEach((type, value) -> {
				if (type.codec != null) components.put(BuiltInRegistries.getKey(Registries.DATA_COMPONENT_TYPE, type).toString(), encodeComponent(type, value));
			});
			return Map.of("id", BuiltInRegistries.getKey(Registries.ITEM, stack.item).toString(), "count", stack.count, "components", components);
		}

		public ItemStack decode(Object value) {
			Map<?, ?> map = (Map<?, ?>) value;
			if (map.isEmpty()) return EMPTY;
			ItemStack stack = new ItemStack((Item) BuiltInRegistries.get(Registries.ITEM, ResourceLocation.parse((String) map.get("id"))), (Integer) map.get("count"));
			((Map<?, ?>) map.get("components")).forEach((id, encoded) -> {
				DataComponentType<?> type = (DataComponentType<?>) BuiltInRegistries.get(Registries.DATA_COMPONENT_TYPE, ResourceLocation.parse((String) id));
				stack.components.put(type, type.codec.decode(encoded));
			});
			return stack;
		}
	};
	/**
	 * Passes a copy of the stack object through the buffer rather than writing bytes as Minecraft
	 * does.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buffer, stack) -> buffer.write(stack.copy()), RegistryFriendlyByteBuf::read);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;
	public ItemEnchantments enchantments = ItemEnchantments.EMPTY;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
		components = item == null ? new HashMap<>() : new HashMap<>(item.components);
	}

	@SuppressWarnings("unchecked")
	private static <T> Object encodeComponent(DataComponentType<T> type, Object value) {
		return type.codec.encode((T) value);
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? null : item;
	}

	public boolean is(Item item) {
		return getItem() == item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public int getMaxStackSize() {
		return isEmpty() ? Item.DEFAULT_MAX_STACK_SIZE : item.maxStackSize;
	}

	public void limitSize(int maxSize) {
		if (!isEmpty() && count > maxSize) count = maxSize;
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		if (taken == 0) return EMPTY;
		ItemStack part = copy();
		part.count = taken;
		shrink(taken);
		return part;
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.components.clear();
		copy.components.putAll(components);
		copy.enchantments = enchantments;
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) {
		return (T) components.get(type.get());
	}

	@SuppressWarnings("unchecked")
	public <T> T set(Supplier<? extends DataComponentType<? super T>> type, T value) {
		return (T) components.put(type.get(), value);
	}

	/**
	 * Always the translated item name; Minecraft would give a custom name first when the stack has
	 * one.
	 */
	public Component getHoverName() {
		return Component.translatable(item.getDescriptionId());
	}

	public boolean supportsEnchantment(Holder<Enchantment> enchantment) {
		return is(Items.BOOK) || enchantment.value().supportedItems().contains(getItem());
	}

	/**
	 * Unlike Minecraft, no enchantment, attribute or other lines are added, only the name and the
	 * item's hover text.
	 */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>(List.of(getHoverName()));
		item.appendHoverText(this, context, lines, flag);
		return lines;
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return isSameItem(a, b) && (a.isEmpty() || a.components.equals(b.components) && a.enchantments.equals(b.enchantments));
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	public static boolean listMatches(List<ItemStack> a, List<ItemStack> b) {
		if (a.size() != b.size()) return false;
		for (int i = 0; i < a.size(); i++) if (!matches(a.get(i), b.get(i))) return false;
		return true;
	}

	public static int hashStackList(List<ItemStack> list) {
		int hash = 0;
		for (ItemStack stack : list) hash = hash * 31 + (stack.isEmpty() ? 0 : stack.item.hashCode() * 31 + stack.components.hashCode());
		return hash;
	}
}
