// Stand-in for net.minecraft.world.inventory.Slot (game/loader API; not the real code).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A menu slot over one index of a container. */
public class Slot {
	public final Container container;
	private final int slot;
	public int index;

	public Slot(Container container, int slot) {
		this.container = container;
		this.slot = slot;
	}

	public ItemStack getItem() { return container.getItem(slot); }
	public boolean hasItem() { return !getItem().isEmpty(); }
	public void set(ItemStack stack) { container.setItem(slot, stack); }
	public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }
}
