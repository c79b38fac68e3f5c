// Stand-in for net.minecraft.world.entity.projectile.Projectile (game/loader API; not the real code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;

/** Projectile with an owner. */
public abstract class Projectile extends Entity {
	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	private Entity owner;

	public Entity getOwner() { return owner; }
}
