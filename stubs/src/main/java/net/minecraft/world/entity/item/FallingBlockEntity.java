// Stand-in for net.minecraft.world.entity.item.FallingBlockEntity (game/loader API; not the real code).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;

/** Falling block. */
public class FallingBlockEntity extends Entity {
	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected double getDefaultGravity() { return 0.04; }
}
