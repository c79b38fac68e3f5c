// Stand-in for net.minecraft.world.entity.animal.Cow (game/loader API; not the real code).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Cow. */
public class Cow extends Animal {
	public Cow(EntityType<? extends Cow> type, Level level) {
		super(type, level);
	}
}
