// Stand-in for net.minecraft.world.entity.projectile.arrow.AbstractArrow (game/loader API; not the real code).
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

/** Arrow-like projectile. */
public abstract class AbstractArrow extends Projectile {
	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	@Override
	protected double getDefaultGravity() { return 0.05; }

	private ItemStack pickupItemStack = ItemStack.EMPTY;

	/**
	 * Always EMPTY here, as nothing sets it; a game arrow carries its pickup item.
	 */
	public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
}
