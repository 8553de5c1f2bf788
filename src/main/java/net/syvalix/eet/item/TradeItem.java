/*
 * Defines a single-stack item that carries three stored stacks in its TRADE_CONTAINER component.
 * Using it in the main hand opens the trade menu on the server, and its tooltip lists whatever the
 * component holds. createTradeContainer wraps a stack so that a menu can edit that component as a
 * Container.
 */
package net.syvalix.eet.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.syvalix.eet.gui.TradeMenu;
import net.syvalix.eet.register.DataComponents;

public class TradeItem extends Item {
	public TradeItem() {
		// Every new stack starts with three EMPTY slots, so the component is present before
		// anything is stored.
		super(new Properties().stacksTo(1).component(DataComponents.TRADE_CONTAINER, new TradeContainerDataComponent(NonNullList.withSize(3, ItemStack.EMPTY))));
	}


	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		// Off-hand use passes, so only main-hand use opens the menu.
		if(usedHand != InteractionHand.MAIN_HAND){
			return InteractionResultHolder.pass(player.getItemInHand(usedHand));
		}
		// The menu opens only on the server side. The client still returns success, so both sides
		// treat the use as handled.
		if(player instanceof ServerPlayer serverPlayer){
			serverPlayer.openMenu(new MenuProvider() {
				@Override
				public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
					return new TradeMenu(containerId,inventory,player);
				}

				@Override
				public Component getDisplayName() {
					return Component.translatable("menu.easy_enchant_trade.title");
				}
			});
		}
		return InteractionResultHolder.success(player.getItemInHand(usedHand));
	}


	public static TradeContainer createTradeContainer(ItemStack stack){
		return new TradeContainer(stack);
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
		TradeContainerDataComponent data = stack.get(DataComponents.TRADE_CONTAINER);
		if(data == null){
			return;
		}
		boolean hasAny = false;
		for(ItemStack item : data.getInputs()){
			if(!item.isEmpty()){
				hasAny = true;
				break;
			}
		}
		// No header is shown for an item whose slots are all empty.
		if(!hasAny){
			return;
		}
		tooltipComponents.add(Component.translatable("item.easy_enchant_trade.trade_item.stored").withStyle(ChatFormatting.GRAY));
		for(ItemStack item : data.getInputs()){
			if(!item.isEmpty()){
				// copy() gives a mutable component, so append does not alter the stack's own name.
				// An entry reads as the hover name followed by " × 3" for a count of 3.
				tooltipComponents.add(item.getHoverName().copy().append(" × " + item.getCount()).withStyle(ChatFormatting.GRAY));
			}
		}
	}
}
