// Stand-in for net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl (game/loader API; not the real code).
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Thrown ender pearl. */
public class ThrownEnderpearl extends ThrowableProjectile implements ItemSupplier {
	public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) {
		super(type, level);
	}

	/**
	 * Always a fresh plain pearl here; the game returns the stack the projectile stores.
	 */
	@Override
	public ItemStack getItem() { return new ItemStack(Items.ENDER_PEARL); }
}
