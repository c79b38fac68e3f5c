// Stand-in for net.minecraft.client.model.Model (game/loader API; not the real code).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** An entity model; the stand-in builds no geometry. */
public abstract class Model<S> {
    public void setupAnim(S state) {
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
    }
}
