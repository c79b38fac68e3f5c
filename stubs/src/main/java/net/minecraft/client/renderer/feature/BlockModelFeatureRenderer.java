// Stand-in for net.minecraft.client.renderer.feature.BlockModelFeatureRenderer (game/loader API; not the real code).
package net.minecraft.client.renderer.feature;

/** A game feature renderer; here only its type. */
public class BlockModelFeatureRenderer {
    public static final FeatureRendererType<?> TYPE = FeatureRendererType.create("BlockModelFeatureRenderer");
}
