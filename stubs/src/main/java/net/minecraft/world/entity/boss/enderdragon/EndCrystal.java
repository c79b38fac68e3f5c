// Stand-in for net.minecraft.world.entity.boss.enderdragon.EndCrystal (game/loader API; not the real code).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;

/** End crystal. */
public class EndCrystal extends Entity {
	public EndCrystal(EntityType<? extends EndCrystal> type, Level level) {
		super(type, level);
	}

	@Override
	public boolean isPickable() { return true; }
}
