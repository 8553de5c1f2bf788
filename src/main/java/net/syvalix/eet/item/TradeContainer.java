/*
 * Exposes a trade item's three stored stacks as a vanilla Container. The constructor copies the
 * stack's TRADE_CONTAINER component into a working list. Every edit goes to that list, and
 * setChanged writes a fresh copy back onto the stack and then runs the optional listener.
 */
package net.syvalix.eet.item;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.syvalix.eet.register.DataComponents;

public class TradeContainer implements Container{

	public ItemStack stack;
	public TradeContainerDataComponent inputs;
	private Runnable listener;

	public TradeContainer(ItemStack stack) {
		this.stack = stack;
		TradeContainerDataComponent component = stack.get(DataComponents.TRADE_CONTAINER);
		this.inputs = new TradeContainerDataComponent(copyInputs(component == null ? null : component.getInputs()));
	}

	/**
	 * Always returns three slots holding copies of the source's first three stacks. Extra entries
	 * are dropped and missing ones stay EMPTY, so a null source or a two-element source leaves
	 * slot 2 EMPTY.
	 */
	private static NonNullList<ItemStack> copyInputs(NonNullList<ItemStack> source){
		NonNullList<ItemStack> copy = NonNullList.withSize(3, ItemStack.EMPTY);
		if(source != null){
			for(int i = 0; i < Math.min(source.size(), copy.size()); i++){
				copy.set(i, source.get(i).copy());
			}
		}
		return copy;
	}

	@Override
	public int getContainerSize() {
		return 3;
	}

	@Override
	public boolean isEmpty() {
		for(ItemStack item : getItems()){
			if(!item.isEmpty()){
				return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack getItem(int slot) {
		return getItems().get(slot);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack itemstack = ContainerHelper.removeItem(getItems(),slot,amount);
		if(!itemstack.isEmpty()){
			setChanged();
		}
		return itemstack;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		// Unlike removeItem, this does not call setChanged, so neither the stack's component nor
		// the listener sees the removal.
		return ContainerHelper.takeItem(getItems(),slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		getItems().set(slot,stack);
		stack.limitSize(this.getMaxStackSize(stack));
		setChanged();
	}


	public NonNullList<ItemStack> getItems() {
		return inputs.inputs;
	}

	@Override
	public void setChanged() {
		// A new component is built from a fresh copy on every change, so later edits to the
		// working list never reach the value stored on the stack.
		if(stack != null && !stack.isEmpty()){
			stack.set(DataComponents.TRADE_CONTAINER, new TradeContainerDataComponent(copyInputs(inputs.inputs)));
		}
		if(listener != null){
			listener.run();
		}
	}


	public void setListener(Runnable listener) {
		this.listener = listener;
	}


	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public void clearContent() {
		getItems().clear();
		setChanged();
	}


}
