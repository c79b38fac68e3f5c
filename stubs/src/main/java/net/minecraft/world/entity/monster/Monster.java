// Stand-in for net.minecraft.world.entity.monster.Monster (game/loader API; not the real code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Mob;

/** A hostile mob. */
public abstract class Monster extends Mob {
	protected Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}
}
