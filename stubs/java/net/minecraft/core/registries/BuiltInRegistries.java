// Stand-in for Minecraft's built-in registries: objects by id.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.resources.*;

public class BuiltInRegistries {
	private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> REGISTERED = new HashMap<>();

	public static void register(ResourceKey<?> registry, ResourceLocation id, Object value) {
		REGISTERED.computeIfAbsent(registry, key -> new LinkedHashMap<>()).put(id, value);
	}

	public static Object get(ResourceKey<?> registry, ResourceLocation id) {
		return REGISTERED.getOrDefault(registry, Map.of()).get(id);
	}

	public static ResourceLocation getKey(ResourceKey<?> registry, Object value) {
		for (Map.Entry<ResourceLocation, Object> entry : REGISTERED.getOrDefault(registry, Map.of()).entrySet()) {
			if (entry.getValue() == value) return entry.getKey();
		}
		// An unregistered value gives null here, whereas Minecraft's item registry gives its
		// default id.
		return null;
	}
}
