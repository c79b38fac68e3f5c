// Stand-in for net.minecraft.client.renderer.feature.FeatureRendererType (game/loader API; not the real code).
package net.minecraft.client.renderer.feature;

/** Identifies a kind of feature renderer. */
public final class FeatureRendererType<T> {
    private final String name;

    private FeatureRendererType(String name) {
        this.name = name;
    }

    public static <T> FeatureRendererType<T> create(String name) {
        return new FeatureRendererType<>(name);
    }
}
