/*
 * Adds an extra drop when a master-level librarian villager dies, but only while the kill2drop
 * config option is on. The dropped trade item spawns 1.5 blocks above the villager's position with
 * zero velocity. It is set to glow, to float without gravity and never to despawn.
 */
package net.syvalix.eet;

import net.minecraft.Util;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.syvalix.eet.register.Items;

@EventBusSubscriber(modid = "easy_enchant_trade")
public class DropsHandler {
    @SubscribeEvent
    public static void onEntityDrop(LivingDropsEvent event) {
        // The config value is read on every drop event, so a changed setting applies to the next
        // kill.
        if(!Config.KILL2DROP.get()) return;
        if(event.getEntity() instanceof Villager villager) {
            var data = villager.getVillagerData();
            if(data.getProfession() != VillagerProfession.LIBRARIAN) {
                return;
            }
            // only master-level librarians drop the trade item
            if(data.getLevel() < VillagerData.MAX_VILLAGER_LEVEL) {
                return;
            }

            // Util.make runs the setup lambda on the new item entity and returns that entity, so
            // it can go straight into the drop list.
            event.getDrops().add(Util.make(new ItemEntity(villager.level(),villager.position().x,villager.position().y+1.5,villager.position().z,new ItemStack(Items.TRADE_ITEM.get()),0,0,0),itemEntity -> {
                itemEntity.setGlowingTag(true);
                itemEntity.setUnlimitedLifetime();
                itemEntity.setNoGravity(true);
            }));
        }
    }
}
