// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1.world;

/** Passed to world render listeners; the stand-in carries nothing. */
public interface WorldRenderContext {
}
