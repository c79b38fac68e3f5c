/*
 * Makes the mob effect fog environment report itself as not applicable while NoRender's blindness
 * option is on, so this fog is not used.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.fog.environment.MobEffectFogEnvironment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** NoRender: Blindness/Darkness fog. */
@Mixin(MobEffectFogEnvironment.class)
public class MobEffectFogEnvironmentMixin {
    @Inject(method = "isApplicable", at = @At("HEAD"), cancellable = true)
    private void c7557client$blindness(CallbackInfoReturnable<Boolean> cir) {
        NoRenderModule m = NoRenderModule.active();
        // Forcing false at HEAD skips the vanilla effect check. The same blindness option also
        // zeroes the darkness scale in the lightmap extract.
        if (m != null && m.blindness()) cir.setReturnValue(false);
    }
}
