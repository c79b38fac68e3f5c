// Stand-in for net.minecraft.world.entity.Mob (game/loader API; not the real code).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob. */
public abstract class Mob extends LivingEntity {
	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}
}
