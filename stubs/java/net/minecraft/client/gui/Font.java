// Stand-in for Minecraft's Font: 6 pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Every character counts as 6 pixels wide here, unlike Minecraft, which measures each glyph.
 */
public class Font {
	public int width(String text) {
		return text.length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	public String plainSubstrByWidth(String text, int maxWidth) {
		return text.substring(0, Math.min(text.length(), maxWidth / 6));
	}
}
