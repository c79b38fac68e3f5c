// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes (game/loader API; not the real code).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The attributes the stand-in uses. */
public final class Attributes {
	public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0);
	public static final Holder<Attribute> ARMOR = register("armor", 0.0);
	public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0.0);
	public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 1.0);
	public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4.0);

	/**
	 * Builds a plain Holder with only a default value; the game's attributes also clamp to a min
	 * and max.
	 */
	private static Holder<Attribute> register(String id, double base) {
		return Holder.of(ResourceKey.create(Identifier.withDefaultNamespace("attribute"), Identifier.withDefaultNamespace(id)),
				new Attribute("attribute.name." + id, base));
	}
}
