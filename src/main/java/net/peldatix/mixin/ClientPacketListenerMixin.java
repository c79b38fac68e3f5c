package net.peldatix.mixin;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.peldatix.hud.HudStats;
import net.peldatix.module.modules.combat.FakePlayerModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** FakePlayer: explosions hit the clone. HudStats: time packets give the TPS. Both on the main thread (TAIL). */
@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {
    @Inject(method = "handleExplosion", at = @At("TAIL"))
    private void c7557client$explosion(ClientboundExplodePacket packet, CallbackInfo ci) {
        FakePlayerModule.handleExplosion(packet.center(), packet.radius());
    }

    @Inject(method = "handleSetTime", at = @At("TAIL"))
    private void c7557client$time(CallbackInfo ci) {
        HudStats.onTimePacket();
    }
}
