// Stand-in for net.minecraft.client.renderer.SubmitNodeCollection (game/loader API; not the real code).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.feature.phase.FeatureRenderPhase;
import net.minecraft.client.renderer.feature.phase.SimpleFeatureRenderPhase;
import net.minecraft.client.renderer.feature.submit.TranslucentSubmit;

/** Submits collected for the frame, by render phase. */
public class SubmitNodeCollection {
    public final SimpleFeatureRenderPhase solid = new SimpleFeatureRenderPhase();
    public final SimpleFeatureRenderPhase oitTranslucent = new SimpleFeatureRenderPhase();
    public final FeatureRenderPhase<? super TranslucentSubmit> translucentModels = oitTranslucent;
}
