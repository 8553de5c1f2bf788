/*
 * Defines and registers the two custom packets used by the trade menu. OffersPayload goes from
 * server to client and hands merchant offers to the client's open TradeMenu. ActionPayload goes
 * from client to server and passes an action code and an index to the server's TradeMenu. Both
 * handlers defer to the main thread and ignore the packet when the player's open menu is not a
 * TradeMenu.
 */
package net.syvalix.eet.register;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.syvalix.eet.gui.TradeMenu;

public class Payloads {
	/**
	 * These are the action codes carried in ActionPayload.action; TradeMenu.handleAction decides
	 * what each one means.
	 */
	public static final int ACTION_SELECT = 0;
	public static final int ACTION_CLEAR = 1;

	public record OffersPayload(MerchantOffers offers) implements CustomPacketPayload {
		public static final Type<OffersPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("easy_enchant_trade", "trade_offers"));
		public static final StreamCodec<RegistryFriendlyByteBuf, OffersPayload> STREAM_CODEC =StreamCodec.composite(MerchantOffers.STREAM_CODEC, OffersPayload::offers, OffersPayload::new);

		@Override
		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}
	}

	public record ActionPayload(int action, int index) implements CustomPacketPayload {
		public static final Type<ActionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("easy_enchant_trade", "trade_action"));
		/**
		 * Both fields are written as fixed four-byte ints, action first and then index.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, ActionPayload> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.INT, ActionPayload::action,
				ByteBufCodecs.INT, ActionPayload::index,
				ActionPayload::new
		);

		@Override
		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}
	}

	public static void doRegister(IEventBus modEventBus) {
		modEventBus.addListener(Payloads::registerPayloads);
	}

	private static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// All payloads registered below share version "1".
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToClient(OffersPayload.TYPE, OffersPayload.STREAM_CODEC, Payloads::handleOffers);
		registrar.playToServer(ActionPayload.TYPE, ActionPayload.STREAM_CODEC, Payloads::handleAction);
	}

	private static void handleOffers(OffersPayload payload, IPayloadContext context) {
		// enqueueWork runs the body on the main game thread, where containerMenu is read and the
		// menu is changed.
		context.enqueueWork(() -> {
			Player player = context.player();
			if (player.containerMenu instanceof TradeMenu menu) {
				// The decoded offers are copied so the menu holds its own instance.
				menu.setOffers(payload.offers().copy());
			}
		});
	}

	private static void handleAction(ActionPayload payload, IPayloadContext context) {
		// The server only acts when the sender is a ServerPlayer whose open menu is a TradeMenu.
		// Otherwise the packet has no effect.
		context.enqueueWork(() -> {
			Player player = context.player();
			if (player instanceof ServerPlayer serverPlayer && serverPlayer.containerMenu instanceof TradeMenu menu) {
				menu.handleAction(payload.action(), payload.index());
			}
		});
	}
}
