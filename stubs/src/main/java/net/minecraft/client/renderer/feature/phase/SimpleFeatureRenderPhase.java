// Stand-in for net.minecraft.client.renderer.feature.phase.SimpleFeatureRenderPhase (game/loader API; not the real code).
package net.minecraft.client.renderer.feature.phase;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.feature.submit.SubmitNode;

/** Submits of a phase in submission order. */
public class SimpleFeatureRenderPhase implements FeatureRenderPhase<SubmitNode> {
    private final List<SubmitNode> submits = new ArrayList<>();

    @Override
    public void submit(SubmitNode submit) {
        submits.add(submit);
    }
}
