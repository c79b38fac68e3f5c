/*
 * Blocks key-driven player input while Freecam is active, by answering each key query in
 * KeyboardInput.tick as not pressed.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.movement.FreecamModule;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.KeyboardInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Freecam: the player gets no movement input while the free camera is active. */
@Mixin(KeyboardInput.class)
public class KeyboardInputMixin {
    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/KeyMapping;isDown()Z"))
    private boolean c7557client$isDown(KeyMapping key) {
        FreecamModule freecam = FreecamModule.getInstance();
        // Every isDown call in tick is redirected, so all keys read there report false together.
        // Through short-circuiting, the key's real state is read only when Freecam is missing or
        // inactive.
        return !(freecam != null && freecam.isActive()) && key.isDown();
    }
}
