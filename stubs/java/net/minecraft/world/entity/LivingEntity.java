// Stand-in for Minecraft's LivingEntity: kill posts LivingDropsEvent.
package net.minecraft.world.entity;

import java.util.ArrayList;

import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class LivingEntity extends Entity {
	public LivingEntity(Level level) {
		super(level);
	}

	/**
	 * Unlike Minecraft, where kill deals fatal damage, this posts the drops event at once and adds
	 * every drop to the level's entities.
	 */
	public void kill() {
		level().entities.addAll(NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, new ArrayList<>())).getDrops());
	}
}
