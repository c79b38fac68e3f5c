// Stand-in for net.minecraft.world.entity.item.ItemEntity (game/loader API; not the real code).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** A dropped item stack. */
public class ItemEntity extends Entity {
	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected double getDefaultGravity() { return 0.04; }

	private ItemStack item = ItemStack.EMPTY;

	public ItemStack getItem() { return item; }
}
