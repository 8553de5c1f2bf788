// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
	private final VillagerData villagerData;

	/**
	 * Minecraft's constructor takes an entity type, not fixed villager data.
	 */
	public Villager(Level level, VillagerData villagerData) {
		super(level);
		this.villagerData = villagerData;
	}

	public VillagerData getVillagerData() {
		return villagerData;
	}
}
