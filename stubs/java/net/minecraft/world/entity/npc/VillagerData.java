// Stand-in for Minecraft's VillagerData: a profession and its level.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession getProfession, int getLevel) {
}
