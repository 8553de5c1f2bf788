package net.syvalix.eet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.syvalix.eet.register.Items;

/** Loads the mod on the client dist once, and makes player pairs holding the trade item. */
public final class Host {
    public static void load() throws Exception {
        ModLoader.load(Dist.CLIENT);
    }

    public static ServerPlayer playerWithTradeItem() throws Exception {
        load();
        ServerPlayer player = new ServerPlayer();
        player.inventory.setItem(0, new ItemStack(Items.TRADE_ITEM.get()));
        return player;
    }
}
