// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1.level;

/** Passed to level render listeners; the stand-in carries nothing. */
public interface LevelRenderContext {
}
