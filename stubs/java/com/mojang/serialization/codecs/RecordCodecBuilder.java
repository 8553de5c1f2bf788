// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;

import java.util.Map;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public static class Instance<O> {
		public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
			return new P1<>(f1);
		}
	}

	public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
		public Codec<O> apply(Instance<O> instance, Function<F1, O> factory) {
			MapCodec<F1> field = f1.field();
			// Encodes to a one-key Map, where the real builder works through DynamicOps and
			// returns DataResult.
			return new Codec<>() {
				public Object encode(O value) {
					return Map.of(field.name(), field.codec().encode(f1.getter().apply(value)));
				}

				public O decode(Object value) {
					return factory.apply(field.codec().decode(((Map<?, ?>) value).get(field.name())));
				}
			};
		}
	}
}
