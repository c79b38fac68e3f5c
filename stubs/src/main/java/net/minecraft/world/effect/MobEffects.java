// Stand-in for net.minecraft.world.effect.MobEffects (game/loader API; not the real code).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Effect kinds. */
public final class MobEffects {
	public static final Holder<MobEffect> SPEED = register("speed", true, 0x33EBFF);
	public static final Holder<MobEffect> REGENERATION = register("regeneration", true, 0xCD5CAB);
	public static final Holder<MobEffect> RESISTANCE = register("resistance", true, 0x9146F0);
	public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", true, 0xFF9900);
	public static final Holder<MobEffect> ABSORPTION = register("absorption", true, 0x2552A5);

	private static Holder<MobEffect> register(String id, boolean beneficial, int color) {
		// Unlike the game, nothing goes into a mob effect registry; the effect is only wrapped in
		// a holder.
		return Holder.of(ResourceKey.create(Identifier.withDefaultNamespace("mob_effect"), Identifier.withDefaultNamespace(id)),
				new MobEffect("effect.minecraft." + id, beneficial, color));
	}
}
