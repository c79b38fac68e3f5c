package net.peldatix.mixin;

import net.minecraft.client.renderer.CloudRenderer;
import net.peldatix.module.modules.render.NoRenderModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: clouds. */
@Mixin(CloudRenderer.class)
public class CloudRendererMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void c7557client$clouds(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.clouds()) ci.cancel();
    }
}
