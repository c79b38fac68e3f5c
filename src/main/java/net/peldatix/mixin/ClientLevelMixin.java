package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: block break particles, the block smoke of explosions, fireworks and rain splashes. */
@Mixin(ClientLevel.class)
public class ClientLevelMixin {
    @Inject(method = {
            "addDestroyBlockEffect(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
            "addBreakingParticles(Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;Lnet/minecraft/world/level/block/state/BlockState;)V"},
            at = @At("HEAD"), cancellable = true)
    private void c7557client$blockBreak(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.blockBreak()) ci.cancel();
    }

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

    @Inject(method = "tickWeatherEffects()V", at = @At("HEAD"), cancellable = true)
    private void c7557client$rainParticles(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.weather()) ci.cancel();
    }
}
