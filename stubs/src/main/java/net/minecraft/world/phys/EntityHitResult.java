// Stand-in for net.minecraft.world.phys.EntityHitResult (game/loader API; not the real code).
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** An entity hit. */
public class EntityHitResult extends HitResult {
	private final Entity entity;

	public EntityHitResult(Entity entity, Vec3 location) {
		super(location);
		this.entity = entity;
	}

	@Override
	public Type getType() { return Type.ENTITY; }
}
