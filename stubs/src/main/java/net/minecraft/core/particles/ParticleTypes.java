// Stand-in for net.minecraft.core.particles.ParticleTypes (game/loader API; not the real code).
package net.minecraft.core.particles;

/** Particle types the mod compares against. */
public final class ParticleTypes {
	public static final SimpleParticleType FIREWORK = new SimpleParticleType();
	public static final SimpleParticleType FLASH = new SimpleParticleType();
	public static final SimpleParticleType BLOCK_MARKER = new SimpleParticleType();
	public static final SimpleParticleType EXPLOSION = new SimpleParticleType();
	public static final SimpleParticleType EXPLOSION_EMITTER = new SimpleParticleType();
	public static final SimpleParticleType ITEM = new SimpleParticleType();
	public static final SimpleParticleType CRIT = new SimpleParticleType();
	public static final SimpleParticleType ENCHANTED_HIT = new SimpleParticleType();
	public static final SimpleParticleType ENTITY_EFFECT = new SimpleParticleType();
	public static final SimpleParticleType EFFECT = new SimpleParticleType();
	public static final SimpleParticleType INSTANT_EFFECT = new SimpleParticleType();
	public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType();
}
