// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.FeatureRendererRegistry (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.feature.FeatureRendererType;
import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;

public final class FeatureRendererRegistry {
    private static final Map<FeatureRendererType<?>, Supplier<?>> FACTORIES = new LinkedHashMap<>();

    /** Registers the factory that makes the renderer for submits of the given type. */
    public static <S> void register(FeatureRendererType<S> type, Supplier<? extends RenderTypeFeatureRenderer<S>> factory) {
        FACTORIES.put(type, factory);
    }
}
