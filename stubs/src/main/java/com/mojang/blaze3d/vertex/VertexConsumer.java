// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (game/loader API; not the real code).
package com.mojang.blaze3d.vertex;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import org.joml.Matrix3x2fc;

/** Receives vertices. */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer addVertexWith2DPose(Matrix3x2fc pose, float x, float y);

    VertexConsumer setColor(int argb);

    void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance instance);
}
