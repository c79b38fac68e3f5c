// Stand-in for net.minecraft.core.particles.SimpleParticleType (game/loader API; not the real code).
package net.minecraft.core.particles;

/** Particle type without parameters; its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	@Override
	public SimpleParticleType getType() { return this; }
}
