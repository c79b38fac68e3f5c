// Stand-in for net.minecraft.world.SimpleContainer (game/loader API; not the real code).
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** Container over a plain list. */
public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;

	public SimpleContainer(int size) {
		items = NonNullList.withSize(size, ItemStack.EMPTY);
	}

	@Override public int getContainerSize() { return items.size(); }
	@Override public ItemStack getItem(int slot) { return items.get(slot); }
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
