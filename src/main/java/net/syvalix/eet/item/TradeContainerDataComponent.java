/*
 * Holds the value stored under TRADE_CONTAINER: a list of stacks with accessors for slots 0, 1 and
 * 2. It carries a Codec for saving and a StreamCodec for network sync. equals and hashCode compare
 * contents rather than identity, so two lists with matching stacks count as the same value.
 */
package net.syvalix.eet.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class TradeContainerDataComponent {

	/**
	 * OPTIONAL_CODEC lets empty stacks round-trip, so empty slots keep their positions when saved.
	 */
	public static Codec<TradeContainerDataComponent> CODEC = RecordCodecBuilder.create(ins -> ins.group(
		NonNullList.codecOf(ItemStack.OPTIONAL_CODEC).fieldOf("inputs").forGetter(TradeContainerDataComponent::getInputs)
	).apply(ins,TradeContainerDataComponent::new));

	public static StreamCodec<RegistryFriendlyByteBuf, TradeContainerDataComponent> STREAM_CODEC = StreamCodec.composite(ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity)),TradeContainerDataComponent::getInputs, TradeContainerDataComponent::new);

	public NonNullList<ItemStack> inputs;

	public TradeContainerDataComponent(NonNullList<ItemStack> inputs){
		this.inputs = inputs;
	}

	public NonNullList<ItemStack> getInputs(){
		return inputs;
	}

	/**
	 * The accessors expect the list to have at least three entries. A shorter list throws
	 * IndexOutOfBoundsException.
	 */
	public ItemStack getEmerald(){
		return inputs.get(0);
	}

	public void setEmerald(ItemStack emerald){
		inputs.set(0,emerald);
	}

	public ItemStack getBook(){
		return inputs.get(1);
	}

	public void setBook(ItemStack book){
		inputs.set(1,book);
	}

	public ItemStack getCheck(){
		return inputs.get(2);
	}

	public void setCheck(ItemStack check){
		inputs.set(2,check);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj instanceof TradeContainerDataComponent that) {
			// listMatches needs equal sizes and, at each index, the same item, count and
			// components.
			return ItemStack.listMatches(this.inputs, that.inputs);
		} else return false;
	}

	@Override
	public int hashCode() {
		return ItemStack.hashStackList(this.inputs);
	}
}
