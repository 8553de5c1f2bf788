// Stand-in for Minecraft's Registry of a data-driven kind.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public record Registry<T>(List<Holder<T>> holders) {
	public Stream<Holder<T>> listElements() {
		return holders.stream();
	}

	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
		return listElements().filter(holder -> holder.is(tag)).toList();
	}
}
