// Stand-in for net.minecraft.client.renderer.feature.FeatureFrameContext (game/loader API; not the real code).
package net.minecraft.client.renderer.feature;

/** Frame data handed to feature renderers. */
public class FeatureFrameContext {
}
