// Stand-in for DataFixerUpper's Codec: encodes to plain Java values (maps, lists, strings, numbers) and back.
package com.mojang.serialization;

public interface Codec<A> {
	Object encode(A value);

	A decode(Object value);

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(name, this);
	}
}
