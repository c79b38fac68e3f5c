/*
 * Replaces or removes the backgrounds drawn behind screens. When BetterMenuRenderer claims a
 * screen, both the regular background and the panorama are skipped and the client's own background
 * is requested in their place; otherwise an active NoRender module can skip the regular
 * background.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.menu.BetterMenuRenderer;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** BetterMenu: replaces the menu background. NoRender: no dimming/blur behind screens in a world. */
@Mixin(Screen.class)
public class ScreenMixin {
    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void c7557client$background(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // BetterMenu is checked first, so a screen it replaces never falls through to NoRender and
        // gets the requested background instead of none at all.
        if (BetterMenuRenderer.replacesBackground((Screen) (Object) this)) {
            BetterMenuRenderer.requestBackground();
            ci.cancel();
        } else if (m != null && m.background()) {
            ci.cancel();
        }
    }

    /** The title screen draws the panorama itself, without extractBackground. */
    @Inject(method = "extractPanorama(Lnet/minecraft/client/gui/GuiGraphicsExtractor;F)V", at = @At("HEAD"), cancellable = true)
    private void c7557client$panorama(CallbackInfo ci) {
        if (BetterMenuRenderer.replacesBackground((Screen) (Object) this)) {
            BetterMenuRenderer.requestBackground();
            ci.cancel();
        }
    }
}
