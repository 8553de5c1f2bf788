// Stand-in for Minecraft's RegistryAccess (and HolderLookup.Provider).
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;

public class RegistryAccess {
	public static final RegistryAccess BUILTIN = new RegistryAccess();

	@SuppressWarnings("unchecked")
	public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		// Only the enchantment registry is known here and any other key throws, unlike Minecraft,
		// which holds many registries.
		if (key.equals(Registries.ENCHANTMENT)) return (Registry<E>) Enchantments.REGISTRY;
		throw new IllegalStateException("Missing registry " + key.location());
	}

	public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		return registryOrThrow(key);
	}
}
