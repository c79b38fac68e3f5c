/*
 * Cancels cloud rendering at the start of CloudRenderer.render while NoRender is active with its
 * clouds option on.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.CloudRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: clouds, in the plain and the transparency path alike. */
@Mixin(CloudRenderer.class)
public class CloudRendererMixin {
    @Inject(method = "render(Lcom/mojang/renderpearl/api/commands/RenderPass;Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$clouds(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // A null module or a false clouds option lets render run unchanged.
        if (m != null && m.clouds()) ci.cancel();
    }
}
