/*
 * Stops sprint particles from spawning while NoRender is active with its sprinting option on.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: sprint dust. */
@Mixin(Entity.class)
public class EntityMixin {
    /**
     * The hook sits on Entity itself, so it covers every entity whose class does not override
     * spawnSprintParticle, not only the local player.
     */
    @Inject(method = "spawnSprintParticle", at = @At("HEAD"), cancellable = true)
    private void c7557client$sprint(CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m != null && m.sprinting()) ci.cancel();
    }
}
