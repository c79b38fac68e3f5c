package net.peldatix.mixin;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.peldatix.module.modules.misc.NoSoundModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoSound: muted sounds are not played. */
@Mixin(SoundManager.class)
public class SoundManagerMixin {
    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    private void c7557client$play(SoundInstance sound, CallbackInfo ci) {
        if (NoSoundModule.isMuted(sound.getIdentifier())) ci.cancel();
    }
}
