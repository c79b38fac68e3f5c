/*
 * Overrides camera state from several modules. Both setRotation calls in alignWithEntity go
 * through one helper that substitutes FreelookModule's angles while it is active. At the end of
 * alignWithEntity, an active FreecamModule replaces position and rotation and marks the camera
 * detached. FOV results are adjusted on return: world FOV is divided by the zoom divisor while
 * zoom is visible, and hand FOV is multiplied by ViewmodelModule's factor.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.movement.FreecamModule;
import net.peldatix.module.modules.render.FreelookModule;
import net.peldatix.module.modules.render.ViewmodelModule;
import net.peldatix.module.modules.render.ZoomModule;
import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Freelook: camera angles in third person. Freecam: camera position and angles. Zoom and Viewmodel: field of view
 * of the world and of the hand.
 */
@Mixin(Camera.class)
public abstract class CameraMixin {
    @Shadow
    private boolean detached;

    @Shadow
    protected abstract void setPosition(Vec3 position);

    @Shadow
    protected abstract void setRotation(float yRot, float xRot);

    /** Riding a minecart that interpolates its position. */
    @Redirect(method = "alignWithEntity(F)V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/Camera;setRotation(FF)V", ordinal = 0))
    private void c7557client$freelookRiding(Camera camera, float yRot, float xRot) {
        c7557client$freelook(yRot, xRot);
    }

    /** Every other case. */
    @Redirect(method = "alignWithEntity(F)V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/Camera;setRotation(FF)V", ordinal = 1))
    private void c7557client$freelookDefault(Camera camera, float yRot, float xRot) {
        c7557client$freelook(yRot, xRot);
    }

    @Unique
    private void c7557client$freelook(float yRot, float xRot) {
        FreelookModule freelook = FreelookModule.getInstance();
        // getInstance may return null, so it is checked before isActive; otherwise the entity's
        // own angles pass through unchanged.
        if (freelook != null && freelook.isActive()) setRotation(freelook.getCameraYRot(), freelook.getCameraXRot());
        else setRotation(yRot, xRot);
    }

    @Inject(method = "alignWithEntity(F)V", at = @At("TAIL"))
    private void c7557client$freecam(float partialTicks, CallbackInfo ci) {
        FreecamModule freecam = FreecamModule.getInstance();
        // Runs after the freelook redirects in the same method, so while both modules are active,
        // freecam's angles win.
        if (freecam != null && freecam.isActive()) {
            setPosition(freecam.getCameraPosition(partialTicks));
            setRotation(freecam.getYRot(), freecam.getXRot());
            // The player's body stays drawn where it stands.
            detached = true;
        }
    }

    @Inject(method = "calculateFov(F)F", at = @At("RETURN"), cancellable = true)
    private void c7557client$fov(float partialTicks, CallbackInfoReturnable<Float> cir) {
        ZoomModule zoom = ZoomModule.getInstance();
        // For example, 70 with a divisor of 4 gives 17.5.
        if (zoom != null && zoom.isZoomVisible()) cir.setReturnValue((float) (cir.getReturnValue() / zoom.getZoomDivisor()));
    }

    @Inject(method = "calculateHudFov(F)F", at = @At("RETURN"), cancellable = true)
    private void c7557client$hudFov(float partialTicks, CallbackInfoReturnable<Float> cir) {
        ViewmodelModule viewmodel = ViewmodelModule.active();
        // Applied whenever active() returns a module; a factor of 1 leaves the hand FOV unchanged.
        if (viewmodel != null) cir.setReturnValue(cir.getReturnValue() * viewmodel.fovFactor());
    }
}
