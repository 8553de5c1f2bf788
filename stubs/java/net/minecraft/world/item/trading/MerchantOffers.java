// Stand-in for Minecraft's MerchantOffers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class MerchantOffers extends ArrayList<MerchantOffer> {
	/**
	 * The codec passes a copied list object through the buffer, not bytes.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, MerchantOffers> STREAM_CODEC = StreamCodec.of((buffer, offers) -> buffer.write(offers.copy()), RegistryFriendlyByteBuf::read);

	public MerchantOffers copy() {
		MerchantOffers copy = new MerchantOffers();
		forEach(offer -> copy.add(offer.copy()));
		return copy;
	}
}
