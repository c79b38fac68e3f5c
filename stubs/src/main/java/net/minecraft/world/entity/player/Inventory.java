// Stand-in for net.minecraft.world.entity.player.Inventory (game/loader API; not the real code).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * The player's items: 0-8 hotbar, 9-35 main, 36-39 armour (feet, legs, chest, head), 40 offhand.
 */
public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;
	private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
	public final Player player;
	private int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	@Override public int getContainerSize() { return items.size(); }
	@Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

	public int getSelectedSlot() { return selected; }

	public void setSelectedSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Invalid selected slot " + slot);
		selected = slot;
	}

	/** Equipment slot to inventory index (main hand: the selected slot). */
	public int indexOf(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? selected : slot.getInventoryIndex();
	}
}
