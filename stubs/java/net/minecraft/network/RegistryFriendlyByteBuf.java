// Stand-in for Minecraft's RegistryFriendlyByteBuf: a queue of values.
package net.minecraft.network;

import java.util.*;

public class RegistryFriendlyByteBuf {
	private final Deque<Object> values = new ArrayDeque<>();

	public void write(Object value) {
		values.add(value);
	}

	@SuppressWarnings("unchecked")
	public <T> T read() {
		return (T) values.remove();
	}
}
