// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record Holder<T>(ResourceLocation id, T value, Set<TagKey<T>> tags) {
	public String getRegisteredName() {
		return id.toString();
	}

	public boolean is(TagKey<T> tag) {
		return tags.contains(tag);
	}
}
