/*
 * Cuts particle creation off at the start of ParticleEngine.createParticle when the active
 * NoRender module hides the given particle options, so the particle is never created at all rather
 * than created and then left undrawn.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** NoRender: particles that are not added at all. */
@Mixin(ParticleEngine.class)
public class ParticleEngineMixin {
    @Inject(method = "createParticle", at = @At("HEAD"), cancellable = true)
    private void c7557client$particle(ParticleOptions options, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed, CallbackInfoReturnable<Object> cir) {
        NoRenderModule m = NoRenderModule.active();
        // Setting the return value to null also cancels the rest of the method, so no particle
        // comes back; with no active module nothing changes.
        if (m != null && m.hidesParticle(options)) cir.setReturnValue(null);
    }
}
