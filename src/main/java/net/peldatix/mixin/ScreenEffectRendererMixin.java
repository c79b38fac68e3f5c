/*
 * Blocks the three screen overlays that ScreenEffectRenderer submits: the in-block sprite, the
 * water overlay and the fire overlay. Each static hook runs at the head of its target and cancels
 * it whenever an active NoRender module reports overlays as hidden; otherwise the vanilla method
 * runs unchanged.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.ScreenEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: fire, water and in-block overlays. */
@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {
    /**
     * The full descriptor picks one overload, and the handler takes only CallbackInfo because it
     * reads none of the arguments; it is static because a handler must match a static target.
     */
    @Inject(method = "submitBlockSprite(Lnet/minecraft/resources/Identifier;FFFFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;I)V",
            at = @At("HEAD"), cancellable = true)
    private static void c7557client$block(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.overlays()) ci.cancel();
    }

    @Inject(method = "submitWater(Lnet/minecraft/client/renderer/state/level/PlayerRenderState$WaterOverlay;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;)V",
            at = @At("HEAD"), cancellable = true)
    private static void c7557client$water(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.overlays()) ci.cancel();
    }

    @Inject(method = "submitFire(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/texture/TextureAtlasSprite;)V",
            at = @At("HEAD"), cancellable = true)
    private static void c7557client$fire(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.overlays()) ci.cancel();
    }
}
