// Stand-in for Minecraft's EditBox: typing and Backspace.
package net.minecraft.client.gui.components;

import java.util.function.*;

import net.minecraft.Util;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class EditBox extends AbstractWidget {
	protected String value = "";
	protected int maxLength = 32, cursorPos, displayPos, highlightPos;
	protected boolean isEditable = true, bordered = true, textShadow = true;
	protected int textColor = 0xE0E0E0, textColorUneditable = 0x707070;
	protected long focusedTime;
	protected BiFunction<String, Integer, String> formatter = (text, start) -> text;
	protected Component hint;
	protected String suggestion;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	protected int getMaxLength() {
		return maxLength;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public String getValue() {
		return value;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getInnerWidth() {
		return bordered ? width - 8 : width;
	}

	public boolean canConsumeInput() {
		return visible && isFocused() && isEditable;
	}

	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		if (focused) focusedTime = Util.getMillis();
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		if (!canConsumeInput()) return false;
		// Any character is inserted at the cursor and a selection is ignored, unlike Minecraft,
		// which drops disallowed characters and replaces the selection.
		if (value.length() < maxLength) change(value.substring(0, cursorPos) + codePoint + value.substring(cursorPos), cursorPos + 1);
		return true;
	}

	/** Backspace (259) deletes the character before the cursor. */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Minecraft's EditBox also handles arrows, Delete, Home, End and clipboard shortcuts.
		if (!canConsumeInput() || keyCode != 259) return false;
		if (cursorPos > 0) change(value.substring(0, cursorPos - 1) + value.substring(cursorPos), cursorPos - 1);
		return true;
	}

	private void change(String value, int cursor) {
		this.value = value;
		cursorPos = highlightPos = cursor;
		if (responder != null) responder.accept(value);
	}

	protected void renderHighlight(GuiGraphics guiGraphics, int minX, int minY, int maxX, int maxY) {
		guiGraphics.fill(minX, minY, maxX, maxY, 0xFF0000FF);
	}
}
