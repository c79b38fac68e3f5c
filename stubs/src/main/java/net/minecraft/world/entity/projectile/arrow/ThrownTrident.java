// Stand-in for net.minecraft.world.entity.projectile.arrow.ThrownTrident (game/loader API; not the real code).
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Thrown trident. */
public class ThrownTrident extends AbstractArrow {
	public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
		super(type, level);
	}
}
