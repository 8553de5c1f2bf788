// Stand-in for NeoForge's ConfigurationScreen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
	public final ModContainer container;

	/**
	 * The parent screen is ignored and no config entries are built.
	 */
	public ConfigurationScreen(ModContainer container, Screen parent) {
		super(Component.literal(container.getModId()));
		this.container = container;
	}
}
