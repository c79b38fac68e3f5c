package net.peldatix.mixin;

import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.peldatix.module.modules.render.NoRenderModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: rain/snow and rain splash particles. */
@Mixin(WeatherEffectRenderer.class)
public class WeatherEffectRendererMixin {
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void c7557client$weather(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.weather()) ci.cancel();
    }

    @Inject(method = "tickRainParticles", at = @At("HEAD"), cancellable = true)
    private void c7557client$rainParticles(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.weather()) ci.cancel();
    }
}
