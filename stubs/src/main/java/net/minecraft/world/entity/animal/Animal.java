// Stand-in for net.minecraft.world.entity.animal.Animal (game/loader API; not the real code).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Mob;

/** A passive animal. */
public abstract class Animal extends Mob {
	protected Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}
}
