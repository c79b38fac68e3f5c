/*
 * Cancels four HUD extract steps at their head, each gated by its own NoRender option. They are
 * full-screen texture overlays, the scoreboard sidebar, the status effect icons and the overlay
 * message.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: pumpkin/powder-snow overlay, scoreboard, effect icons and action bar. */
@Mixin(Hud.class)
public class HudMixin {
    /**
     * Every call is cancelled whatever texture Identifier it receives, so all texture overlays
     * drawn through this method share the one option.
     */
    @Inject(method = "extractTextureOverlay(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/resources/Identifier;F)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$overlay(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.overlays()) ci.cancel();
    }

    @Inject(method = "extractScoreboardSidebar(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$scoreboard(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.scoreboard()) ci.cancel();
    }

    /**
     * Gated by potionOverlay, which is separate from the potionInventory option used for the
     * inventory effect list.
     */
    @Inject(method = "extractEffects(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$effects(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.potionOverlay()) ci.cancel();
    }

    @Inject(method = "extractOverlayMessage(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$actionText(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.actionText()) ci.cancel();
    }
}
