// Stand-in for NeoForge's PacketDistributor: codec, then handler.
package net.neoforged.neoforge.network;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	/**
	 * Handles the payload at once on the calling thread, unlike NeoForge, which sends it over the
	 * network.
	 */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		deliver(PayloadRegistrar.TO_CLIENT, payload, player.twin);
	}

	public static void sendToServer(CustomPacketPayload payload) {
		deliver(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().player.twin);
	}

	private static void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> registered, CustomPacketPayload payload, Player receiver) {
		PayloadRegistrar.Registration<?> registration = registered.get(payload.type());
		if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
		registration.deliver(payload, receiver);
	}
}
