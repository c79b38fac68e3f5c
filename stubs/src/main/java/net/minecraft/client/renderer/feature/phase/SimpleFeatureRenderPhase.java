// Stand-in for net.minecraft.client.renderer.feature.phase.SimpleFeatureRenderPhase (game/loader API; not the real code).
package net.minecraft.client.renderer.feature.phase;

import net.minecraft.client.renderer.feature.submit.SubmitNode;

/** A phase of the frame's submits; the stand-in draws nothing, so it keeps none. */
public class SimpleFeatureRenderPhase implements FeatureRenderPhase<SubmitNode> {
    @Override
    public void submit(SubmitNode submit) {
    }
}
