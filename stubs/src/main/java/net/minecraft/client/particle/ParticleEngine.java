// Stand-in for net.minecraft.client.particle.ParticleEngine (game/loader API; not the real code).
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;

/** Particles; the stand-in shows none. */
public class ParticleEngine {
    public void createTrackingEmitter(Entity entity, ParticleOptions particle, int lifetime) {
    }
}
