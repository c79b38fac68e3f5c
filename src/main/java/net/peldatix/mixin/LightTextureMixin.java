package net.peldatix.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.renderer.LightTexture;
import net.peldatix.module.modules.render.FullbrightModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Fullbright: raises the gamma read by the lightmap update. */
@Mixin(LightTexture.class)
public class LightTextureMixin {
    @Redirect(method = "updateLightTexture",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/OptionInstance;get()Ljava/lang/Object;"))
    private Object c7557client$gamma(OptionInstance<?> option) {
        return FullbrightModule.isActive() && option == Minecraft.getInstance().options.gamma() ? 16.0 : option.get();
    }
}
