// Stand-in for DataFixerUpper's Codec: to plain Java values.
package com.mojang.serialization;

public interface Codec<A> {
	Object encode(A value);

	A decode(Object value);

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(name, this);
	}
}
