package net.peldatix.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.sky.BetterSkyModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** NoRender: block break particles, the block smoke of explosions and fireworks. BetterSky: sky colour tint. */
@Mixin(ClientLevel.class)
public class ClientLevelMixin {
    @Inject(method = {"addDestroyBlockEffect", "addBreakingBlockEffect"}, at = @At("HEAD"), cancellable = true)
    private void c7557client$blockBreak(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.blockBreak()) ci.cancel();
    }

    @Inject(method = "trackExplosionEffects", at = @At("HEAD"), cancellable = true)
    private void c7557client$explosionBlocks(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.explosions()) ci.cancel();
    }

    @Inject(method = "createFireworks", at = @At("HEAD"), cancellable = true)
    private void c7557client$fireworks(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.fireworks()) ci.cancel();
    }

    @Inject(method = "getSkyColor", at = @At("RETURN"), cancellable = true)
    private void c7557client$skyColor(CallbackInfoReturnable<Integer> cir) {
        BetterSkyModule m = BetterSkyModule.active();
        if (m != null && m.filter()) cir.setReturnValue(m.tint(cir.getReturnValue()));
    }
}
