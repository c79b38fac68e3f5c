// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.AbstractWindCharge (game/loader API; not the real code).
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.projectile.Projectile;

/** Wind charge. */
public abstract class AbstractWindCharge extends Projectile {
	protected AbstractWindCharge(EntityType<? extends AbstractWindCharge> type, Level level) {
		super(type, level);
	}
}
