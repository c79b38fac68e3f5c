/*
 * Replaces a container screen's item tooltip with ShulkerPreviewModule's popup when that module is
 * active and the hovered slot holds an item.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.ShulkerPreviewModule;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** ShulkerPreview: the popup replaces the tooltip of a hovered shulker box. */
@Mixin(AbstractContainerScreen.class)
public class AbstractContainerScreenMixin {
    @Shadow
    protected Slot hoveredSlot;

    @Inject(method = "extractTooltip", at = @At("HEAD"), cancellable = true)
    private void c7557client$tooltip(GuiGraphicsExtractor g, int mouseX, int mouseY, CallbackInfo ci) {
        ShulkerPreviewModule m = ShulkerPreviewModule.active();
        // render reports whether it drew a popup; only then is the vanilla tooltip cancelled, so
        // items it doesn't handle keep their normal tooltip.
        if (m != null && hoveredSlot != null && hoveredSlot.hasItem() && m.render(g, hoveredSlot.getItem(), mouseX, mouseY)) {
            ci.cancel();
        }
    }
}
