/*
 * Restyles slider widgets when MenuButtonsModule is active with styleSliders on. The HEAD hook
 * draws the module's slider from the shadowed value. With the modern font it also runs
 * handleCursor and cancels the vanilla method. Otherwise vanilla continues, and the sprite
 * redirect drops its background and handle sprites so only its text remains.
 */
package net.peldatix.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.peldatix.module.modules.render.MenuButtonsModule;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** MenuButtons: slider background and handle (and text with the modern font). */
@Mixin(AbstractSliderButton.class)
public abstract class AbstractSliderButtonMixin extends AbstractWidget {
    @Shadow
    protected double value;

    @Shadow
    protected abstract void handleCursor(GuiGraphicsExtractor graphics);

    private AbstractSliderButtonMixin(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Inject(method = "extractWidgetRenderState", at = @At("HEAD"), cancellable = true)
    private void c7557client$slider(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        MenuButtonsModule m = MenuButtonsModule.active();
        if (m == null || !m.styleSliders()) return;
        m.drawSlider(g, this, value, isHoveredOrFocused(), alpha);
        // Without the modern font the vanilla text stays; its sprites are skipped below.
        if (m.modernFont()) {
            // Cancelling skips the rest of the vanilla method, so handleCursor is invoked here to
            // keep that step.
            handleCursor(g);
            ci.cancel();
        }
    }

    @Redirect(method = "extractWidgetRenderState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V"))
    private void c7557client$sprite(GuiGraphicsExtractor g, RenderPipeline pipeline, Identifier sprite,
            int x, int y, int width, int height, int color) {
        MenuButtonsModule m = MenuButtonsModule.active();
        // With styleSliders off, or no active module, every sprite in this method is drawn exactly
        // as vanilla asked.
        if (m == null || !m.styleSliders()) g.blitSprite(pipeline, sprite, x, y, width, height, color);
    }
}
