// Stand-in for net.minecraft.client.renderer.feature.phase.FeatureRenderPhase (game/loader API; not the real code).
package net.minecraft.client.renderer.feature.phase;

import net.minecraft.client.renderer.feature.submit.SubmitNode;

/** One phase of the frame's submits. */
public interface FeatureRenderPhase<Submit extends SubmitNode> {
    void submit(Submit submit);
}
