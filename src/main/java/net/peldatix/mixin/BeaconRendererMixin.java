/*
 * While NoRenderModule is active with beaconBeams on, cancels the beacon renderer's submit at its
 * start, so nothing from that renderer is submitted.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: beacon beams. */
@Mixin(BeaconRenderer.class)
public class BeaconRendererMixin {
    @Inject(method = "submit", at = @At("HEAD"), cancellable = true)
    private void c7557client$beam(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.beaconBeams()) ci.cancel();
    }
}
