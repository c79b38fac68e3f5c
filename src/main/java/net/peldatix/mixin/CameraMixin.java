package net.peldatix.mixin;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.peldatix.module.modules.movement.FreecamModule;
import net.peldatix.module.modules.render.FreelookModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Freelook: camera angles in third person. Freecam: camera position and angles. */
@Mixin(Camera.class)
public abstract class CameraMixin {
    @Shadow
    protected abstract void setPosition(Vec3 position);

    @Shadow
    protected abstract void setRotation(float yRot, float xRot);

    @Redirect(method = "setup", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/Camera;setRotation(FF)V", ordinal = 0))
    private void c7557client$freelook(Camera camera, float yRot, float xRot) {
        FreelookModule freelook = FreelookModule.getInstance();
        if (freelook != null && freelook.isActive()) setRotation(freelook.getCameraYRot(), freelook.getCameraXRot());
        else setRotation(yRot, xRot);
    }

    @Inject(method = "setup", at = @At("TAIL"))
    private void c7557client$freecam(Level level, Entity entity, boolean detached, boolean mirror, float partialTick,
            CallbackInfo ci) {
        FreecamModule freecam = FreecamModule.getInstance();
        if (freecam != null && freecam.isActive()) {
            setPosition(freecam.getCameraPosition(partialTick));
            setRotation(freecam.getYRot(), freecam.getXRot());
        }
    }
}
