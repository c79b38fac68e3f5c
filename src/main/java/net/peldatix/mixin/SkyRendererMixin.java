/*
 * Adjusts the sky in two places. After the sky render state is extracted, an active BetterSky
 * filter passes the sky colour through its tint; then, when the sky disc is drawn, the vanilla
 * draw call runs and BetterSkyRenderer draws its pattern into the same render pass, with the sky
 * colour packed as ARGB.
 */
package net.peldatix.mixin;

import com.mojang.renderpearl.api.commands.RenderPass;

import net.peldatix.module.modules.render.sky.BetterSkyModule;
import net.peldatix.module.modules.render.sky.BetterSkyRenderer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** BetterSky: sky colour tint; the pattern is drawn in the sky pass, right after the sky disc. */
@Mixin(SkyRenderer.class)
public class SkyRendererMixin {
    @Inject(method = "extractRenderState(Lnet/minecraft/client/multiplayer/ClientLevel;FLnet/minecraft/client/Camera;Lnet/minecraft/client/renderer/state/level/SkyRenderState;)V",
            at = @At("TAIL"))
    private void c7557client$skyColor(ClientLevel level, float partialTicks, Camera camera, SkyRenderState state,
            CallbackInfo ci) {
        BetterSkyModule m = BetterSkyModule.active();
        if (m == null || !m.filter()) return;
        Vector3fc c = state.skyColor;
        // Each float channel in 0..1 is scaled to 0..255 and packed with full alpha, so a colour
        // of (1, 0.5, 0) becomes 0xFFFF8000 before tinting.
        int argb = m.tint(0xFF000000 | Math.round(c.x() * 255) << 16 | Math.round(c.y() * 255) << 8 | Math.round(c.z() * 255));
        // Unpacking keeps only red, green and blue from the tinted value and drops its alpha byte.
        state.skyColor = new Vector3f((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f);
    }

    @Redirect(method = "renderSkyDisc(Lcom/mojang/renderpearl/api/commands/RenderPass;Lorg/joml/Vector3fc;)V",
            at = @At(value = "INVOKE", target = "Lcom/mojang/renderpearl/api/commands/RenderPass;draw(IIII)V"))
    private void c7557client$pattern(RenderPass pass, int vertexCount, int instanceCount, int firstVertex,
            int firstInstance, RenderPass renderPass, Vector3fc skyColor) {
        // The vanilla draw still runs first, so the pattern is drawn after the disc in the same
        // pass.
        pass.draw(vertexCount, instanceCount, firstVertex, firstInstance);
        BetterSkyRenderer.render(pass, 0xFF000000 | Math.round(skyColor.x() * 255) << 16
                | Math.round(skyColor.y() * 255) << 8 | Math.round(skyColor.z() * 255));
    }
}
