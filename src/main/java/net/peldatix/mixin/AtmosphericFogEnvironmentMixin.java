package net.peldatix.mixin;

import net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment;
import net.peldatix.module.modules.render.NoRenderModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** NoRender: distance and biome fog. */
@Mixin(AtmosphericFogEnvironment.class)
public class AtmosphericFogEnvironmentMixin {
    @Inject(method = "isApplicable", at = @At("HEAD"), cancellable = true)
    private void c7557client$fog(CallbackInfoReturnable<Boolean> cir) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.fog()) cir.setReturnValue(false);
    }
}
