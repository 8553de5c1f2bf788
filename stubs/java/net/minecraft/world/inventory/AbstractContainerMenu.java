// Stand-in for Minecraft's AbstractContainerMenu, synced to its twin.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	private final List<DataSlot> dataSlots = new ArrayList<>();
	private final MenuType<?> menuType;
	public AbstractContainerMenu remote;
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	protected DataSlot addDataSlot(DataSlot dataSlot) {
		dataSlots.add(dataSlot);
		return dataSlot;
	}

	public ItemStack getCarried() {
		return carried;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	/**
	 * Instead of sending packets as Minecraft does, this writes changed slots and every data slot
	 * straight into the twin menu held in remote, and does nothing when remote is null.
	 */
	public void broadcastChanges() {
		if (remote == null) return;
		for (int i = 0; i < slots.size(); i++) {
			ItemStack stack = slots.get(i).getItem();
			if (!ItemStack.matches(stack, remote.slots.get(i).getItem())) remote.slots.get(i).set(stack.copy());
		}
		for (int i = 0; i < dataSlots.size(); i++) remote.dataSlots.get(i).set(dataSlots.get(i).get());
	}

	public void removed(Player player) {
		if (!carried.isEmpty()) player.getInventory().add(carried);
		carried = ItemStack.EMPTY;
	}

	/**
	 * Unlike Minecraft, the button is ignored: an empty cursor takes the whole stack, and a
	 * carried stack goes only into the clicked slot, with any rest left on the cursor.
	 */
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		Slot slot = slots.get(slotId);
		if (clickType == ClickType.QUICK_MOVE) {
			ItemStack moved = quickMoveStack(player, slotId);
			while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
		} else if (carried.isEmpty()) {
			if (slot.hasItem()) {
				carried = slot.remove(slot.getItem().getCount());
				slot.onTake(player, carried);
			}
		} else moveItemStackTo(carried, slotId, slotId + 1, false);
	}

	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
				Slot slot = slots.get(reverse ? end - 1 - i : start + i);
				ItemStack in = slot.getItem();
				if (!slot.mayPlace(stack) || (pass == 0 ? in.isEmpty() || !ItemStack.isSameItemSameComponents(in, stack) : !in.isEmpty())) continue;
				int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - in.getCount());
				if (count <= 0) continue;
				if (pass == 0) {
					in.grow(count);
					stack.shrink(count);
					slot.setChanged();
				} else slot.set(stack.split(count));
				moved = true;
			}
		}
		return moved;
	}
}
