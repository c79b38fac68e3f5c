/*
 * Skips building the render state of the status effect list shown next to inventory screens. This
 * happens while NoRender is active and its potionInventory option is set.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.gui.screens.inventory.EffectsInInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: effect list beside the inventory. */
@Mixin(EffectsInInventory.class)
public class EffectsInInventoryMixin {
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void c7557client$effects(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // Cancelling extractRenderState at HEAD means no state is extracted for that frame.
        if (m != null && m.potionInventory()) ci.cancel();
    }
}
