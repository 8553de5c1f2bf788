package net.syvalix.eet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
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

    /** Puts the stacks in hotbar slots 1, 2, ... (menu slots 32, 33, ...) and uses the trade item from the main hand. */
    public static ServerPlayer openTradeMenu(ItemStack... hotbar) throws Exception {
        ServerPlayer player = playerWithTradeItem();
        for (int i = 0; i < hotbar.length; i++) player.inventory.setItem(i + 1, hotbar[i]);
        player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        return player;
    }
}
