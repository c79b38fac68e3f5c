/*
 * While NoRenderModule is active with signText on, cancels submitSignText at its start, so only
 * the text step of sign rendering is skipped.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.blockentity.AbstractSignRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: sign text. */
@Mixin(AbstractSignRenderer.class)
public class AbstractSignRendererMixin {
    @Inject(method = "submitSignText", at = @At("HEAD"), cancellable = true)
    private void c7557client$text(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.signText()) ci.cancel();
    }
}
