// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.Collection;
import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class ByteBufCodecs {
	/**
	 * The value is queued as an object, unlike Minecraft, which writes four big-endian bytes.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Integer> INT = StreamCodec.of(RegistryFriendlyByteBuf::write, RegistryFriendlyByteBuf::read);

	public static <B extends RegistryFriendlyByteBuf, V, C extends Collection<V>> StreamCodec.CodecOperation<B, V, C> collection(IntFunction<C> factory) {
		return codec -> StreamCodec.of((buffer, values) -> {
			buffer.write(values.size());
			values.forEach(value -> codec.encode(buffer, value));
		}, buffer -> {
			int size = buffer.read();
			C values = factory.apply(size);
			for (int i = 0; i < size; i++) values.add(codec.decode(buffer));
			return values;
		});
	}
}
