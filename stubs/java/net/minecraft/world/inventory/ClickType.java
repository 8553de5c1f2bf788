// Stand-in for Minecraft's ClickType: the clicks the stand-in handles.
package net.minecraft.world.inventory;

public enum ClickType {
	PICKUP, QUICK_MOVE
}
