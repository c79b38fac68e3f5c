package net.peldatix.mixin;

import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.peldatix.module.modules.render.NoRenderModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: fire, water and in-block overlays. */
@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {
    @Inject(method = "renderScreenEffect", at = @At("HEAD"), cancellable = true)
    private void c7557client$overlays(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.overlays()) ci.cancel();
    }
}
