// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final Level level;
	private Vec3 position = new Vec3(0, 0, 0);
	public boolean glowing, noGravity;

	public Entity(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public Vec3 position() {
		return position;
	}

	public void setPos(double x, double y, double z) {
		// Only stores the vector; Minecraft also updates the bounding box.
		position = new Vec3(x, y, z);
	}

	public void setGlowingTag(boolean glowing) {
		this.glowing = glowing;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}
}
