/*
 * While NoRenderModule is active with fog on, pushes environmental, sky and cloud fog distances
 * out to Float.MAX_VALUE after vanilla's setupFog has filled FogData.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: distance and biome fog; the environment stays the colour source. */
@Mixin(AtmosphericFogEnvironment.class)
public class AtmosphericFogEnvironmentMixin {
    /**
     * TAIL, so vanilla computes its values first and these four are overwritten afterwards; every
     * other FogData field keeps what setupFog wrote.
     */
    @Inject(method = "setupFog(Lnet/minecraft/client/renderer/fog/FogData;Lnet/minecraft/client/Camera;Lnet/minecraft/client/multiplayer/ClientLevel;FLnet/minecraft/client/DeltaTracker;)V",
            at = @At("TAIL"))
    private void c7557client$fog(FogData fog, Camera camera, ClientLevel level, float renderDistance,
            DeltaTracker deltaTracker, CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m == null || !m.fog()) return;
        fog.environmentalStart = Float.MAX_VALUE;
        fog.environmentalEnd = Float.MAX_VALUE;
        fog.skyEnd = Float.MAX_VALUE;
        fog.cloudEnd = Float.MAX_VALUE;
    }
}
