/*
 * Reroutes mouse input. The scroll wheel changes Zoom strength while Zoom is enabled. Mouse
 * turning goes to Freecam, then to Freelook, and only otherwise to the player.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.movement.FreecamModule;
import net.peldatix.module.modules.render.FreelookModule;
import net.peldatix.module.modules.render.ZoomModule;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Zoom: mouse wheel while zoomed. Freecam/Freelook: mouse movement turns their camera, not the player. */
@Mixin(MouseHandler.class)
public class MouseHandlerMixin {
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void c7557client$scroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        ZoomModule zoom = ZoomModule.getInstance();
        if (zoom != null && zoom.isEnabled()) {
            // The raw vertical offset goes to Zoom. Cancelling keeps the scroll from also reaching
            // the vanilla scroll handling, such as hotbar slot changes.
            zoom.adjustZoomStrength(yOffset);
            ci.cancel();
        }
    }

    @Redirect(method = "turnPlayer",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"))
    private void c7557client$turn(LocalPlayer player, double yRot, double xRot) {
        FreecamModule freecam = FreecamModule.getInstance();
        FreelookModule freelook = FreelookModule.getInstance();
        // Freecam takes precedence over Freelook when both are active. In either case player.turn
        // is not called, so the player's own rotation stays unchanged.
        if (freecam != null && freecam.isActive()) freecam.turn(yRot, xRot);
        else if (freelook != null && freelook.isActive()) freelook.turn(yRot, xRot);
        else player.turn(yRot, xRot);
    }
}
