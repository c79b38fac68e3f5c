/*
 * Suppresses selected client-side particle effects while the NoRender module is active and the
 * matching option is on. Block break and hit particles, explosion block effects and fireworks are
 * cancelled at the head of their ClientLevel methods. Rain splashes are filtered by redirecting
 * the addParticle call inside the weather tick. Each hook calls NoRenderModule.active() on every
 * call, so a toggle takes effect at once, and a null module leaves vanilla behaviour.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: block break particles, the block smoke of explosions, fireworks and rain splashes. */
@Mixin(ClientLevel.class)
public class ClientLevelMixin {
    /**
     * One injector serves both break paths: the full destroy effect and the per-hit breaking
     * particles. The same blockBreak option gates both.
     */
    @Inject(method = {
            "addDestroyBlockEffect(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
            "addBreakingParticles(Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;Lnet/minecraft/world/level/block/state/BlockState;)V"},
            at = @At("HEAD"), cancellable = true)
    private void c7557client$blockBreak(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.blockBreak()) ci.cancel();
    }

    /**
     * Cancelled at HEAD, so none of the method runs while explosions are hidden.
     */
    @Inject(method = "trackExplosionEffects(Lnet/minecraft/world/phys/Vec3;FILnet/minecraft/util/random/WeightedList;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$explosionBlocks(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.explosions()) ci.cancel();
    }

    @Inject(method = "createFireworks(DDDDDDLjava/util/List;Z)V", at = @At("HEAD"), cancellable = true)
    private void c7557client$fireworks(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.fireworks()) ci.cancel();
    }

    /** Only the splashes: the rain sound of the same method stays. */
    @Redirect(method = "tickWeatherEffects()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/multiplayer/ClientLevel;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"))
    private void c7557client$rainParticles(ClientLevel level, ParticleOptions options, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        NoRenderModule m = NoRenderModule.active();
        // When NoRender is off or its weather option is false, the call is re-issued with
        // unchanged arguments, which keeps vanilla splashes. Otherwise only this particle is
        // dropped, and the rest of tickWeatherEffects still runs.
        if (m == null || !m.weather()) level.addParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
