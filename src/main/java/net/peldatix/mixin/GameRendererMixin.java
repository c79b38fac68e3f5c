package net.peldatix.mixin;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.ViewmodelModule;
import net.peldatix.module.modules.render.ZoomModule;
import net.peldatix.module.modules.render.menu.BetterMenuRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Zoom and hand FOV, NoRender bobbing/hurt cam/totem, BetterMenu background before the GUI pass. */
@Mixin(GameRenderer.class)
public class GameRendererMixin {
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void c7557client$fov(Camera camera, float partialTick, boolean useFovSetting,
            CallbackInfoReturnable<Float> cir) {
        if (useFovSetting) {
            ZoomModule zoom = ZoomModule.getInstance();
            if (zoom != null && zoom.isZoomVisible()) cir.setReturnValue((float) (cir.getReturnValue() / zoom.getZoomDivisor()));
        } else {
            ViewmodelModule viewmodel = ViewmodelModule.active();
            if (viewmodel != null) cir.setReturnValue(cir.getReturnValue() * viewmodel.fovFactor());
        }
    }

    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void c7557client$bobView(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.bobbing()) ci.cancel();
    }

    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void c7557client$bobHurt(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.hurtCam()) ci.cancel();
    }

    @Inject(method = "displayItemActivation", at = @At("HEAD"), cancellable = true)
    private void c7557client$totem(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.totemPop()) ci.cancel();
    }

    @Inject(method = "render", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/render/GuiRenderer;render(Lcom/mojang/renderpearl/api/buffers/GpuBufferSlice;)V"))
    private void c7557client$menuBackground(CallbackInfo ci) {
        BetterMenuRenderer.renderRequestedBackground();
    }
}
