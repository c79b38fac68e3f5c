/*
 * Adjusts fog after vanilla has computed it. BetterSky recolours the fog colour vector in place,
 * and NoRender moves the render-distance fog bounds out to Float.MAX_VALUE.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.sky.BetterSkyModule;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** BetterSky: fog/horizon colour tint. NoRender: render-distance fog. */
@Mixin(FogRenderer.class)
public class FogRendererMixin {
    @Inject(method = "computeFogColor(Lnet/minecraft/client/Camera;FLnet/minecraft/client/multiplayer/ClientLevel;IFLorg/joml/Vector4f;)V",
            at = @At("TAIL"))
    private void c7557client$fogColor(Camera camera, float partialTicks, ClientLevel level, int renderDistance,
            float darkenWorldAmount, Vector4f dest, CallbackInfo ci) {
        BetterSkyModule m = BetterSkyModule.active();
        if (m == null || !m.tintFog()) return;
        // Packs the 0..1 colour components into an opaque ARGB int for tint. For example, (1.0,
        // 0.5, 0.0) becomes 0xFFFF8000, since 0.5*255 = 127.5 rounds to 128 = 0x80.
        int argb = m.tint(0xFF000000 | Math.round(dest.x * 255) << 16 | Math.round(dest.y * 255) << 8 | Math.round(dest.z * 255));
        // Unpacks the tinted int back to floats by dividing each byte by 255. The tint's alpha
        // byte is ignored, and dest.w keeps its computed value.
        dest.set((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f, dest.w);
    }

    @Inject(method = "setupFog(Lnet/minecraft/client/Camera;ILnet/minecraft/client/DeltaTracker;FLnet/minecraft/client/multiplayer/ClientLevel;)Lnet/minecraft/client/renderer/fog/FogData;",
            at = @At("RETURN"))
    private void c7557client$renderDistanceFog(CallbackInfoReturnable<FogData> cir) {
        NoRenderModule m = NoRenderModule.active();
        if (m == null || !m.fog()) return;
        FogData fog = cir.getReturnValue();
        // Both bounds are set on the returned FogData in place, so the caller sees them; every
        // other fog field keeps its computed value.
        fog.renderDistanceStart = Float.MAX_VALUE;
        fog.renderDistanceEnd = Float.MAX_VALUE;
    }
}
