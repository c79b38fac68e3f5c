/*
 * Cancels view bobbing and the hurt camera tilt through NoRender. Each time render reaches the
 * GuiRenderer call, it first calls BetterMenuRenderer.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.menu.BetterMenuRenderer;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender bobbing/hurt cam, BetterMenu background before the GUI pass. */
@Mixin(GameRenderer.class)
public class GameRendererMixin {
    @Inject(method = "bobView(Lnet/minecraft/client/renderer/state/level/CameraRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$bobView(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // Cancelling bobView at HEAD leaves the pose stack free of bobbing for that frame.
        if (m != null && m.bobbing()) ci.cancel();
    }

    @Inject(method = "bobHurt(Lnet/minecraft/client/renderer/state/level/CameraRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$bobHurt(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // Uses its own hurtCam option, so bobbing and hurt tilt can be hidden separately.
        if (m != null && m.hurtCam()) ci.cancel();
    }

    /**
     * Injected just before the GuiRenderer.render call, so whatever BetterMenuRenderer draws comes
     * before every GUI element of that frame. The call is made unconditionally each time.
     */
    @Inject(method = "render()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/render/GuiRenderer;render()V"))
    private void c7557client$menuBackground(CallbackInfo ci) {
        BetterMenuRenderer.renderRequestedBackground();
    }
}
