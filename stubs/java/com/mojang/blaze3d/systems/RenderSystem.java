// Stand-in for Blaze3D's RenderSystem: the stand-in renderer keeps no blend state.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void enableBlend() {
	}

	public static void disableBlend() {
	}
}
