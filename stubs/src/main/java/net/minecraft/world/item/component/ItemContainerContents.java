// Stand-in for net.minecraft.world.item.component.ItemContainerContents (game/loader API; not the real code).
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** Items stored inside an item (shulker box). */
public final class ItemContainerContents {
	public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
	private final List<ItemStack> items;

	private ItemContainerContents(List<ItemStack> items) {
		this.items = items;
	}

	/** Copies the stored stacks into the list, slot by slot. */
	public void copyInto(NonNullList<ItemStack> out) {
		for (int i = 0; i < out.size(); i++) {
			out.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
		}
	}
}
