/*
 * Removes firework starter particles on their next tick while NoRender hides fireworks, so a burst
 * already in progress spawns no further sparks. The Starter is a nested class, so it is targeted
 * by name in @Mixin.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: a firework already bursting when fireworks are hidden ends without sparks. */
@Mixin(targets = "net.minecraft.client.particle.FireworkParticles$Starter")
public class FireworkParticlesStarterMixin {
    @Inject(method = "tick()V", at = @At("HEAD"), cancellable = true)
    private void c7557client$fireworks(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // The double cast is needed because the mixin class does not extend Particle at compile
        // time, while at run time this is the Starter.
        if (m != null && m.fireworks()) {
            ((Particle) (Object) this).remove();
            // The particle is marked removed first, and the vanilla tick is then cancelled, so
            // this tick spawns nothing.
            ci.cancel();
        }
    }
}
