package net.peldatix.mixin;

import net.minecraft.client.renderer.fog.FogRenderer;
import net.peldatix.module.modules.render.sky.BetterSkyModule;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** BetterSky: fog/horizon colour tint. */
@Mixin(FogRenderer.class)
public class FogRendererMixin {
    @Inject(method = "computeFogColor", at = @At("RETURN"))
    private void c7557client$fogColor(CallbackInfoReturnable<Vector4f> cir) {
        BetterSkyModule m = BetterSkyModule.active();
        if (m == null || !m.tintFog()) return;
        Vector4f c = cir.getReturnValue();
        int argb = m.tint(0xFF000000 | Math.round(c.x * 255) << 16 | Math.round(c.y * 255) << 8 | Math.round(c.z * 255));
        c.set((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f, c.w);
    }
}
