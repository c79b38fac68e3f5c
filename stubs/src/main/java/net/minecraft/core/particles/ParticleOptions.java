// Stand-in for net.minecraft.core.particles.ParticleOptions (game/loader API; not the real code).
package net.minecraft.core.particles;

/** Particle parameters. */
public interface ParticleOptions {
	ParticleType<?> getType();
}
