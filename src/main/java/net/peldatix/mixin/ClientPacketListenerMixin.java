/*
 * Hooks three points of client packet handling. After an explosion packet is handled, its centre
 * and radius go to FakePlayerModule. Inside the same handler, the addParticle call is redirected
 * so NoRender's explosions option can drop the particle. Each time-set packet notifies HudStats
 * after the vanilla handling.
 */
package net.peldatix.mixin;

import net.peldatix.hud.HudStats;
import net.peldatix.module.modules.combat.FakePlayerModule;
import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** FakePlayer: explosions hit the clone; NoRender hides their flash. HudStats: time packets give the TPS. */
@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {
    @Inject(method = "handleExplosion", at = @At("TAIL"))
    private void c7557client$explosion(ClientboundExplodePacket packet, CallbackInfo ci) {
        // Injected at TAIL, so the fake player reacts only after the vanilla explosion handling
        // has finished.
        FakePlayerModule.handleExplosion(packet.center(), packet.radius());
    }

    @Redirect(method = "handleExplosion", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/multiplayer/ClientLevel;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"))
    private void c7557client$flash(ClientLevel level, ParticleOptions options, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        NoRenderModule m = NoRenderModule.active();
        // Every addParticle call in handleExplosion passes through here. The particle is forwarded
        // only when NoRender is off or its explosions option is false.
        if (m == null || !m.explosions()) level.addParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Inject(method = "handleSetTime", at = @At("TAIL"))
    private void c7557client$time(CallbackInfo ci) {
        // No packet data is passed on; HudStats learns only that a time packet was handled.
        HudStats.onTimePacket();
    }
}
