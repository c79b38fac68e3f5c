// Stand-in for net.minecraft.world.Container (game/loader API; not the real code).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots. */
public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);
}
