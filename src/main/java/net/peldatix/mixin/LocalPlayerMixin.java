package net.peldatix.mixin;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.peldatix.module.modules.player.PortalInvModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** PortalInv: screens stay open inside a portal. */
@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {
    @Redirect(method = "handlePortalTransitionEffect",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/Screen;isAllowedInPortal()Z"))
    private boolean c7557client$allowedInPortal(Screen screen) {
        return PortalInvModule.isActive() || screen.isAllowedInPortal();
    }
}
