// Stand-in for net.minecraft.client.renderer.feature.submit.SubmitNode (game/loader API; not the real code).
package net.minecraft.client.renderer.feature.submit;

import net.minecraft.client.renderer.feature.FeatureRendererType;

/** Something submitted for drawing by a feature renderer. */
public interface SubmitNode {
    FeatureRendererType<? extends SubmitNode> featureType();
}
