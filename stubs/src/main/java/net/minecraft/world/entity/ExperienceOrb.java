// Stand-in for net.minecraft.world.entity.ExperienceOrb (game/loader API; not the real code).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Experience orb. */
public class ExperienceOrb extends Entity {
	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
		super(type, level);
	}

	@Override
	protected double getDefaultGravity() { return 0.03; }
}
