// Stand-in for net.minecraft.world.entity.projectile.arrow.Arrow (game/loader API; not the real code).
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Arrow. */
public class Arrow extends AbstractArrow {
	public Arrow(EntityType<? extends Arrow> type, Level level) {
		super(type, level);
	}
}
