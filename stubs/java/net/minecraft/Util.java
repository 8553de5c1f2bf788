// Stand-in for Minecraft's Util.
package net.minecraft;

import java.util.function.Consumer;

public class Util {
	public static <T> T make(T object, Consumer<? super T> initializer) {
		initializer.accept(object);
		return object;
	}

	public static long getMillis() {
		return System.nanoTime() / 1_000_000L;
	}
}
