// Stand-in for net.minecraft.client.renderer.feature.ModelFeatureRenderer (game/loader API; not the real code).
package net.minecraft.client.renderer.feature;

/** A game feature renderer; here only its type. */
public class ModelFeatureRenderer {
    public static final FeatureRendererType<?> TYPE = FeatureRendererType.create("ModelFeatureRenderer");

    /** Block-breaking cracks drawn over a model. */
    public record CrumblingOverlay(int progress) {
    }
}
