// Stand-in for NeoForge's ModConfigSpec: defaults until set.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

public class ModConfigSpec {
	public static class Builder {
		/**
		 * Ignores path; NeoForge files the value under it.
		 */
		public BooleanValue define(String path, boolean defaultValue) {
			return new BooleanValue(defaultValue);
		}

		public ModConfigSpec build() {
			return new ModConfigSpec();
		}
	}

	public static class BooleanValue implements Supplier<Boolean> {
		private boolean value;

		BooleanValue(boolean defaultValue) {
			value = defaultValue;
		}

		public Boolean get() {
			return value;
		}

		public void set(Boolean value) {
			this.value = value;
		}
	}
}
