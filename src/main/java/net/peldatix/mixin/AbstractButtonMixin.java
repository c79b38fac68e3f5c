/*
 * Restyles vanilla buttons whenever MenuButtonsModule.active() returns a module. The background
 * sprite call is swapped for the module's drawButton. With the modern font, the vanilla label is
 * cancelled and drawLabel draws it instead. The label hook only receives a text collector, so the
 * HEAD hook on extractWidgetRenderState first stores that frame's GuiGraphicsExtractor in a field
 * for drawLabel to use.
 */
package net.peldatix.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.peldatix.module.modules.render.MenuButtonsModule;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** MenuButtons: button background and label. */
@Mixin(AbstractButton.class)
public abstract class AbstractButtonMixin extends AbstractWidget {
    /** The label is handed only a text collector; the drawing goes to this frame's graphics. */
    @Unique
    private GuiGraphicsExtractor c7557client$graphics;

    /**
     * Needed only so the class can extend AbstractWidget and reach its inherited members such as
     * alpha and isHoveredOrFocused.
     */
    private AbstractButtonMixin(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Inject(method = "extractWidgetRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V", at = @At("HEAD"))
    private void c7557client$frame(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Overwritten at the start of each button's extraction and never cleared, so it holds the
        // most recent frame's graphics.
        c7557client$graphics = g;
    }

    @Redirect(method = "extractDefaultSprite(Lnet/minecraft/client/gui/GuiGraphicsExtractor;)V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V"))
    private void c7557client$background(GuiGraphicsExtractor g, RenderPipeline pipeline, Identifier sprite,
            int x, int y, int width, int height, int color) {
        MenuButtonsModule m = MenuButtonsModule.active();
        // With the module off, the original blitSprite call is made with its arguments unchanged.
        if (m != null) m.drawButton(g, this, isHoveredOrFocused(), alpha);
        else g.blitSprite(pipeline, sprite, x, y, width, height, color);
    }

    @Inject(method = "extractDefaultLabel(Lnet/minecraft/client/gui/ActiveTextCollector;)V", at = @At("HEAD"), cancellable = true)
    private void c7557client$label(CallbackInfo ci) {
        MenuButtonsModule m = MenuButtonsModule.active();
        // Without modernFont the vanilla label still runs, on top of a restyled background.
        if (m != null && m.modernFont()) {
            m.drawLabel(c7557client$graphics, this, alpha);
            ci.cancel();
        }
    }
}
