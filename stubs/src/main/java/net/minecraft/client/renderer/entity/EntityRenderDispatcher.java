// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (game API; not the real code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public boolean shouldRender(Entity entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    public EntityRenderState extractEntity(Entity entity, float partialTick) {
        return new EntityRenderState();
    }

    public void submit(EntityRenderState state, CameraRenderState camera, double x, double y, double z,
            PoseStack poseStack, SubmitNodeCollector collector) {
    }
}
