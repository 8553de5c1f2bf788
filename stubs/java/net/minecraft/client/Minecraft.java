// Stand-in for Minecraft's client: screen, twin, tick.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font font = new Font();
	public Player player;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		// Uses a fixed 480x270, where the real client passes the window's scaled size.
		if (screen != null) screen.init(this, 480, 270);
	}

	public void tick() {
		if (player != null && player.twin instanceof ServerPlayer serverPlayer) serverPlayer.tick();
		if (screen != null) screen.tick();
	}
}
