/*
 * Skips the worn-armour render layer while NoRender is active with its armor option on.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: worn armour. */
@Mixin(HumanoidArmorLayer.class)
public class HumanoidArmorLayerMixin {
    /**
     * Cancelling the layer's submit hides armour on every model that uses this layer and leaves
     * the rest of the model drawn.
     */
    @Inject(method = "submit", at = @At("HEAD"), cancellable = true)
    private void c7557client$armor(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.armor()) ci.cancel();
    }
}
