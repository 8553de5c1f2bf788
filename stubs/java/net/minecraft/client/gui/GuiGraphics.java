// Stand-in for Minecraft's GuiGraphics: logs draw calls.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Nothing is drawn; each call only appends a line to log, unlike Minecraft, which renders to the
 * screen.
 */
public class GuiGraphics {
	public final List<String> log = new ArrayList<>();

	public int drawString(Font font, String text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		log.add(String.format("text \"%s\" at %d,%d colour %08X", text, x, y, color));
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return drawString(font, text.getString(), x, y, color);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, color, dropShadow);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		log.add(String.format("fill %d,%d to %d,%d colour %08X", x1, y1, x2, y2, color));
	}

	public void fill(RenderType renderType, int x1, int y1, int x2, int y2, int color) {
		fill(x1, y1, x2, y2, color);
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// Throws for a texture missing from the classpath, unlike Minecraft, which draws a
		// placeholder texture.
		if (GuiGraphics.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
			throw new IllegalStateException("Missing texture " + texture);
		}
		log.add(String.format("blit %s at %d,%d from %d,%d size %dx%d", texture, x, y, (int) u, (int) v, width, height));
	}

	public void renderItem(ItemStack stack, int x, int y) {
		log.add(String.format("item %s at %d,%d", BuiltInRegistries.getKey(Registries.ITEM, stack.getItem()), x, y));
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		String count = String.valueOf(stack.getCount());
		if (stack.getCount() > 1) drawString(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF);
	}

	public void setColor(float red, float green, float blue, float alpha) {
	}
}
