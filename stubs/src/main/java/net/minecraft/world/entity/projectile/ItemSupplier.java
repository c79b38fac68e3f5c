// Stand-in for net.minecraft.world.entity.projectile.ItemSupplier (game/loader API; not the real code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** A projectile that shows an item. */
public interface ItemSupplier {
	ItemStack getItem();
}
