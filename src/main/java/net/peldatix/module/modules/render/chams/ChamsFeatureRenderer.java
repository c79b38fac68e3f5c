/*
 * Runs chams geometry as its own feature-renderer stage. Callers wrap a Geometry (built by model()
 * or item()) and its pose in a Submit and pass it to submit(), which files it in the translucent
 * or solid list of a SubmitNodeCollection. When the group is built, buildGroup replays each
 * Geometry against this renderer, giving it the base class's render-type-to-buffer lookup. The
 * renderer's PoseStack and QuadInstance are scratch state shared by every Geometry lambda: each
 * build overwrites them first, so their contents only mean something during that build.
 */
package net.peldatix.module.modules.render.chams;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.rendering.v1.FeatureRendererRegistry;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.feature.BlockModelFeatureRenderer;
import net.minecraft.client.renderer.feature.CustomFeatureRenderer;
import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.FeatureRendererType;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.feature.submit.TranslucentSubmit;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.UvMapping;
import net.minecraft.client.resources.model.geometry.BakedQuad;

public final class ChamsFeatureRenderer extends RenderTypeFeatureRenderer<ChamsFeatureRenderer.Submit> {

    /**
     * Every Submit returns this from featureType(), and init() registers the renderer factory
     * under the same key.
     */
    public static final FeatureRendererType<ChamsFeatureRenderer.Submit> TYPE = createType();

    /**
     * Scratch state: model geometry overwrites the top pose and item geometry overwrites light,
     * overlay and color, so nothing carries over from one submit to the next.
     */
    private final PoseStack poseStack = new PoseStack();
    private final QuadInstance quadInstance = new QuadInstance();

    private ChamsFeatureRenderer() {
    }

    private static FeatureRendererType<ChamsFeatureRenderer.Submit> createType() {
        List<FeatureRendererType<?>> cullBefore = List.of(
            ModelFeatureRenderer.TYPE,
            ItemFeatureRenderer.TYPE,
            CustomFeatureRenderer.TYPE,
            BlockModelFeatureRenderer.TYPE);
        return FeatureRendererType.create("7557 Chams");
    }

    public static void init() {
        // The constructor is private, so this factory reference is the only path to an instance.
        FeatureRendererRegistry.register(TYPE, ChamsFeatureRenderer::new);
    }

    /**
     * The two lists are compared by reference, not by equals.
     */
    public static void submit(SubmitNodeCollection nodes, Submit submit) {
        // Without a separate translucent list the submit goes into the solid list.
        if (nodes.translucentModels == nodes.oitTranslucent) {
            nodes.solid.submit(submit);
        } else {
            nodes.translucentModels.submit(submit);
        }
    }

    @Override
    protected void buildGroup(FeatureFrameContext featureFrameContext, List<ChamsFeatureRenderer.Submit> group) {
        for (ChamsFeatureRenderer.Submit submit : group) {
            // Each geometry looks up buffers through getVertexBuilder per render type, so one
            // group can write into several buffers, in group order.
            submit.geometry().build(this, submit.pose(), this::getVertexBuilder);
        }
    }

    /**
     * Returns a deferred build: nothing is drawn at submit time, and the captured model, state and
     * settings are used only when buildGroup runs the lambda.
     */
    public static <S> ChamsFeatureRenderer.Geometry model(RenderType renderType, Model<? super S> model, S state, int light,
                                                          int overlay, int color, UvMapping uvMapping) {
        return (renderer, pose, buffers) -> {
            // renderToBuffer takes a PoseStack, so the submitted pose is copied into the top entry
            // of the scratch stack.
            renderer.poseStack.last().set(pose);
            VertexConsumer builder = buffers.apply(renderType);
            // A null uvMapping leaves the buffer unwrapped.
            if (uvMapping != null) {
                builder = uvMapping.wrap(builder);
            }

            // Posing the model right before rendering ensures it reflects this state, even if the
            // same model object was posed for another state in between.
            model.setupAnim(state);
            model.renderToBuffer(renderer.poseStack, builder, light, overlay, color);
        };
    }

    /**
     * quads and types are parallel lists: quad i goes into the buffer for types.get(i), so a types
     * list shorter than quads throws IndexOutOfBoundsException. Light, overlay and color are the
     * same for every quad.
     */
    public static ChamsFeatureRenderer.Geometry item(List<BakedQuad> quads, List<RenderType> types, int light, int overlay,
                                                     int color) {
        return (renderer, pose, buffers) -> {
            renderer.quadInstance.setLightCoords(light);
            renderer.quadInstance.setOverlayCoords(overlay);
            renderer.quadInstance.setColor(color);

            for (int i = 0; i < quads.size(); i++) {
                buffers.apply(types.get(i)).putBakedQuad(pose, quads.get(i), renderer.quadInstance);
            }
        };
    }

    @FunctionalInterface
    public interface Geometry {
        /**
         * Called once per submit during buildGroup. The function maps a render type to the vertex
         * consumer to write into for this frame.
         */
        void build(ChamsFeatureRenderer renderer, PoseStack.Pose pose, Function<RenderType, VertexConsumer> buffers);
    }

    /**
     * The pose is fixed when the submit is created. The camera distance is derived from that
     * pose's matrix, so the translucent list can order submits by it.
     */
    public record Submit(PoseStack.Pose pose, ChamsFeatureRenderer.Geometry geometry) implements TranslucentSubmit {
        @Override
        public float distanceToCameraSq() {
            return TranslucentSubmit.computeDistanceToCameraSq(this.pose.pose());
        }

        @Override
        public FeatureRendererType<ChamsFeatureRenderer.Submit> featureType() {
            return TYPE;
        }
    }
}
