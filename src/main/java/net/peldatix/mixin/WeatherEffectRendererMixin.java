/*
 * Removes rain and snow by cancelling WeatherEffectRenderer.extractRenderState at its head while
 * an active NoRender module has weather hidden, so the weather state for that pass is never filled
 * in.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.WeatherEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: rain/snow (the rain splashes are in ClientLevelMixin). */
@Mixin(WeatherEffectRenderer.class)
public class WeatherEffectRendererMixin {
    @Inject(method = "extractRenderState(Lnet/minecraft/client/multiplayer/ClientLevel;FLnet/minecraft/world/phys/Vec3;Lnet/minecraft/client/renderer/state/level/WeatherRenderState;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$weather(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // Without an active module, or with weather left shown, the vanilla extraction runs in
        // full.
        if (m != null && m.weather()) ci.cancel();
    }
}
