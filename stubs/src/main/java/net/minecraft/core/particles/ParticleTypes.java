// Stand-in for net.minecraft.core.particles.ParticleTypes (game/loader API; not the real code).
package net.minecraft.core.particles;

/** Particle types the mod compares against. */
public final class ParticleTypes {
	/**
	 * These are unregistered objects here, and ITEM, BLOCK_MARKER and the other ParticleType<?>
	 * constants lack the option classes the game gives them.
	 */
	public static final SimpleParticleType FIREWORK = new SimpleParticleType();
	public static final ParticleType<?> FLASH = new ParticleType<>();
	public static final ParticleType<?> BLOCK_MARKER = new ParticleType<>();
	public static final SimpleParticleType EXPLOSION = new SimpleParticleType();
	public static final SimpleParticleType EXPLOSION_EMITTER = new SimpleParticleType();
	public static final ParticleType<?> ITEM = new ParticleType<>();
	public static final SimpleParticleType CRIT = new SimpleParticleType();
	public static final SimpleParticleType ENCHANTED_HIT = new SimpleParticleType();
	public static final ParticleType<?> ENTITY_EFFECT = new ParticleType<>();
	public static final ParticleType<?> EFFECT = new ParticleType<>();
	public static final ParticleType<?> INSTANT_EFFECT = new ParticleType<>();
	public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType();
}
