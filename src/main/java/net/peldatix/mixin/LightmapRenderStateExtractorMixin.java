/*
 * Redirects every OptionInstance.get call inside the lightmap extract and substitutes values for
 * two options: gamma and the darkness effect scale.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.FullbrightModule;
import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Fullbright: raises the gamma read by the lightmap extract. NoRender: no Darkness pulse in the lightmap. */
@Mixin(LightmapRenderStateExtractor.class)
public class LightmapRenderStateExtractorMixin {
    @Redirect(method = "extract(Lnet/minecraft/client/renderer/state/LightmapRenderState;F)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/OptionInstance;get()Ljava/lang/Object;"))
    private Object c7557client$option(OptionInstance<?> option) {
        Options options = Minecraft.getInstance().options;
        // Options are matched by identity against the instances held by Options. Gamma reads as
        // 16.0 while Fullbright is active.
        if (option == options.gamma() && FullbrightModule.isActive()) return 16.0;
        NoRenderModule m = NoRenderModule.active();
        // The darkness effect scale reads as 0.0 while NoRender's blindness option is on. Any
        // other option, and gamma or darkness with their module off, returns its real value.
        return option == options.darknessEffectScale() && m != null && m.blindness() ? 0.0 : option.get();
    }
}
