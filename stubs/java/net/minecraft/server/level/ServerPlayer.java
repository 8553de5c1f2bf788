// Stand-in for Minecraft's ServerPlayer, linked to its client twin.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	private int containerCounter;

	public ServerPlayer() {
		super(new Level(false));
		twin = new Player(new Level(true));
		twin.twin = this;
		Minecraft.getInstance().player = twin;
	}

	/**
	 * Copies the inventory and builds the client menu and screen directly in-process, where
	 * Minecraft sends packets to the client instead.
	 */
	public void openMenu(MenuProvider provider) {
		if (containerMenu != null) closeContainer();
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) twin.inventory.setItem(slot, inventory.getItem(slot).copy());
		int containerId = ++containerCounter;
		containerMenu = provider.createMenu(containerId, inventory, this);
		MenuType<?> type = containerMenu.getType();
		twin.containerMenu = containerMenu.remote = type.create(containerId, twin.inventory, new RegistryFriendlyByteBuf());
		Minecraft.getInstance().setScreen(MenuScreens.create(type, twin.containerMenu, twin.inventory, provider.getDisplayName()));
	}

	public void tick() {
		if (containerMenu == null) return;
		if (!containerMenu.stillValid(this)) closeContainer();
		else containerMenu.broadcastChanges();
	}
}
