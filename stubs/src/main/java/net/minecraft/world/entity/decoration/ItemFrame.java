// Stand-in for net.minecraft.world.entity.decoration.ItemFrame (game/loader API; not the real code).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;

/** Item frame. */
public class ItemFrame extends Entity {
	public ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
		super(type, level);
	}
}
