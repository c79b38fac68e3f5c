// Stand-in for net.minecraft.world.effect.MobEffectInstance (game/loader API; not the real code).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An active effect: kind, remaining ticks, amplifier. */
public class MobEffectInstance {
	public static final int INFINITE_DURATION = -1;
	private final Holder<MobEffect> effect;
	private int duration;
	private final int amplifier;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public Holder<MobEffect> getEffect() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }
	public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }

	/** Counts down one tick; false when it ran out. */
	public boolean tick() {
		if (isInfiniteDuration()) return true;
		return --duration > 0;
	}
}
