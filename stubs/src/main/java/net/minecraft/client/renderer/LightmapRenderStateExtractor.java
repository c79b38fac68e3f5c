// Stand-in for net.minecraft.client.renderer.LightmapRenderStateExtractor (game/loader API; not the real code).
package net.minecraft.client.renderer;

public class LightmapRenderStateExtractor {
}
