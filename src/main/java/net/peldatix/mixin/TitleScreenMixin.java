/*
 * Redirects the title screen's logo and splash calls. When an active BetterMenu module has the
 * client logo switched on, the vanilla logo call is replaced by BetterMenuRenderer.renderLogo with
 * the same graphics, width and alpha, and the splash call is dropped; otherwise both vanilla
 * renderers run with their original arguments.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.menu.BetterMenuModule;
import net.peldatix.module.modules.render.menu.BetterMenuRenderer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** BetterMenu: the client logo replaces the title logo and the splash text. */
@Mixin(TitleScreen.class)
public class TitleScreenMixin {
    @Redirect(method = "extractRenderState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/components/LogoRenderer;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IF)V"))
    private void c7557client$logo(LogoRenderer logo, GuiGraphicsExtractor g, int screenWidth, float alpha) {
        if (c7557client$clientLogo()) BetterMenuRenderer.renderLogo(g, screenWidth, alpha);
        else logo.extractRenderState(g, screenWidth, alpha);
    }

    @Redirect(method = "extractRenderState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/components/SplashRenderer;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;ILnet/minecraft/client/gui/Font;F)V"))
    private void c7557client$splash(SplashRenderer splash, GuiGraphicsExtractor g, int screenWidth, Font font, float alpha) {
        // With the client logo on, the splash call is skipped and nothing is drawn in its place.
        if (!c7557client$clientLogo()) splash.extractRenderState(g, screenWidth, font, alpha);
    }

    @Unique
    private static boolean c7557client$clientLogo() {
        // Both redirects call this on every pass through extractRenderState, so a change to the
        // module or its setting shows on the next pass.
        BetterMenuModule m = BetterMenuModule.active();
        return m != null && m.clientLogo();
    }
}
