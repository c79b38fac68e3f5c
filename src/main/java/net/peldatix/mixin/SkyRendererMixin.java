package net.peldatix.mixin;

import com.mojang.renderpearl.api.commands.RenderPass;

import net.minecraft.client.renderer.SkyRenderer;
import net.peldatix.module.modules.render.sky.BetterSkyRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** BetterSky: the pattern is drawn in the sky pass, right after the sky disc. */
@Mixin(SkyRenderer.class)
public class SkyRendererMixin {
    @Redirect(method = "renderSkyDisc",
            at = @At(value = "INVOKE", target = "Lcom/mojang/renderpearl/api/commands/RenderPass;draw(II)V"))
    private void c7557client$pattern(RenderPass pass, int first, int count, int skyColor) {
        pass.draw(first, count);
        BetterSkyRenderer.render(pass, skyColor);
    }
}
