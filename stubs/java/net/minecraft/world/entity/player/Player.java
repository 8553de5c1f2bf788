// Stand-in for Minecraft's Player: one side of a player pair.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu containerMenu;
	public Player twin;

	public Player(Level level) {
		super(level);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public RegistryAccess registryAccess() {
		return level().registryAccess();
	}

	/**
	 * Minecraft returns one player to the inventory menu, but this closes the menus of this player
	 * and its twin, leaves them null and clears the screen.
	 */
	public void closeContainer() {
		for (Player player : new Player[] {this, twin}) {
			AbstractContainerMenu menu = player.containerMenu;
			player.containerMenu = null;
			if (menu != null) menu.removed(player);
		}
		Minecraft.getInstance().setScreen(null);
	}
}
