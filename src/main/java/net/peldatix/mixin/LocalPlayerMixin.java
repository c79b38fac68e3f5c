/*
 * Changes two LocalPlayer behaviours. The portal check that decides whether the open screen may
 * stay open answers true while PortalInv is active. The item activation display is cancelled while
 * NoRender's totemPop option is on.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.player.PortalInvModule;
import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** PortalInv: screens stay open inside a portal. NoRender: no totem pop-up. */
@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {
    @Redirect(method = "handlePortalTransitionEffect",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/Screen;isAllowedInPortal()Z"))
    private boolean c7557client$allowedInPortal(Screen screen) {
        // PortalInv is checked first, so the screen's own isAllowedInPortal is not called while it
        // is active.
        return PortalInvModule.isActive() || screen.isAllowedInPortal();
    }

    @Inject(method = "displayItemActivation(Lnet/minecraft/world/item/ItemStack;)V", at = @At("HEAD"), cancellable = true)
    private void c7557client$totem(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        // Cancelled for any item passed in, not only totems.
        if (m != null && m.totemPop()) ci.cancel();
    }
}
