// Stand-in for net.minecraft.core.particles.ParticleType (game/loader API; not the real code).
package net.minecraft.core.particles;

/** A kind of particle. */
public class ParticleType<T extends ParticleOptions> {
}
