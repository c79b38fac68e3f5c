// Stand-in for net.minecraft.client.renderer.SubmitNodeCollection (game/loader API; not the real code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.UvMapping;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.feature.submit.TranslucentSubmit;

/** Submits collected for the frame, by render feature. */
public class SubmitNodeCollection {
    public final SubmitList solid = new SubmitList();
    public final SubmitList oitTranslucent = new SubmitList();
    public SubmitList translucentModels = oitTranslucent;

    /** One ordered list of submits. */
    public static class SubmitList {
        public final List<TranslucentSubmit> submits = new ArrayList<>();

        public void submit(TranslucentSubmit submit) {
            submits.add(submit);
        }
    }

    // Mixin targets; the stand-in queues nothing for models and items.
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light,
            int overlay, int tint, UvMapping uvMapping, int outline, ModelFeatureRenderer.CrumblingOverlay crumbling) {
    }

    public void submitItem(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outline,
            int[] tints, List<BakedQuad> quads, List<RenderType> renderTypes, ItemStackRenderState.FoilType foil) {
    }
}
