/*
 * Skips all toast drawing at the head of ToastManager.extractRenderState while an active NoRender
 * module hides toasts.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.gui.components.toasts.ToastManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: toasts. */
@Mixin(ToastManager.class)
public class ToastManagerMixin {
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void c7557client$toasts(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // When no NoRender module is active, toasts draw as usual.
        if (m != null && m.toasts()) ci.cancel();
    }
}
