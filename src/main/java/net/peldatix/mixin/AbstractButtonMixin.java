package net.peldatix.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.peldatix.module.modules.render.MenuButtonsModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** MenuButtons: button background and label. */
@Mixin(AbstractButton.class)
public abstract class AbstractButtonMixin extends AbstractWidget {
    private AbstractButtonMixin(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Redirect(method = "extractWidgetRenderState", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V"))
    private void c7557client$background(GuiGraphicsExtractor g, RenderPipeline pipeline, Identifier sprite,
            int x, int y, int width, int height, int color) {
        MenuButtonsModule m = MenuButtonsModule.active();
        if (m != null) m.drawButton(g, this, isHoveredOrFocused(), alpha);
        else g.blitSprite(pipeline, sprite, x, y, width, height, color);
    }

    @Inject(method = "extractString", at = @At("HEAD"), cancellable = true)
    private void c7557client$label(GuiGraphicsExtractor g, Font font, int color, CallbackInfo ci) {
        MenuButtonsModule m = MenuButtonsModule.active();
        if (m != null && m.modernFont()) {
            m.drawLabel(g, this, alpha);
            ci.cancel();
        }
    }
}
