/*
 * Connects entity rendering to NoRender and Chams. shouldRender is forced to false for entities
 * NoRender hides, so they are skipped before any state work. Each extracted render state is passed
 * with its entity to ChamsRenderer.track. Each submit call is bracketed by ChamsRenderer.begin at
 * its head and ChamsRenderer.end at its tail, so ChamsRenderer knows which state is being
 * submitted and at what position.
 */
package net.peldatix.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.chams.ChamsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** NoRender: hidden entities. Chams: tracking of extracted states, begin/end around each entity submit. */
@Mixin(EntityRenderDispatcher.class)
public class EntityRenderDispatcherMixin {
    @Inject(method = "shouldRender(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/client/renderer/culling/Frustum;DDDF)Z",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$hide(Entity entity, Frustum frustum, double camX, double camY, double camZ,
            float partialTicks, CallbackInfoReturnable<Boolean> cir) {
        NoRenderModule m = NoRenderModule.active();
        // Returning false at HEAD skips the vanilla visibility checks entirely for hidden
        // entities.
        if (m != null && m.hidesEntity(entity)) cir.setReturnValue(false);
    }

    @Inject(method = "extractEntity", at = @At("RETURN"))
    private void c7557client$track(Entity entity, float partialTick, CallbackInfoReturnable<EntityRenderState> cir) {
        // Reads the state that extractEntity returns and pairs it with its entity. The later
        // submit calls receive only the state, not the entity.
        ChamsRenderer.track(entity, cir.getReturnValue());
    }

    @Inject(method = "submit", at = @At("HEAD"))
    private void c7557client$begin(EntityRenderState state, CameraRenderState camera, double x, double y, double z,
            PoseStack poseStack, SubmitNodeCollector collector, CallbackInfo ci) {
        // begin receives the state, the camera-relative position and the pose stack before any of
        // the entity's nodes are submitted.
        ChamsRenderer.begin(state, x, y, z, poseStack);
    }

    @Inject(method = "submit", at = @At("TAIL"))
    private void c7557client$end(CallbackInfo ci) {
        // Runs at the final return of submit and closes the begin above.
        ChamsRenderer.end();
    }
}
