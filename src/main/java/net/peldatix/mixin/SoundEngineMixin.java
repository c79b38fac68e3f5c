/*
 * Stops sounds listed by NoSound before the engine starts them, answering play with NOT_STARTED so
 * callers get an ordinary result instead of nothing.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.misc.NoSoundModule;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** NoSound: muted sounds are not played, whether played at once, delayed or ticking. */
@Mixin(SoundEngine.class)
public class SoundEngineMixin {
    @Inject(method = "play(Lnet/minecraft/client/resources/sounds/SoundInstance;)Lnet/minecraft/client/sounds/SoundEngine$PlayResult;",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$play(SoundInstance sound, CallbackInfoReturnable<SoundEngine.PlayResult> cir) {
        // The check uses the sound's identifier, and isMuted is false whenever the module is
        // absent or off, so play then runs normally.
        if (NoSoundModule.isMuted(sound.getIdentifier())) cir.setReturnValue(SoundEngine.PlayResult.NOT_STARTED);
    }
}
