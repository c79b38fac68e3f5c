// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (game/loader API; not the real code).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A menu of slots. {@link #clicked} performs PICKUP (button 0 all, 1 half/one), QUICK_MOVE (via
 * {@link #quickMoveStack}) and SWAP (button 0-8 hotbar, 40 offhand); slot -999 drops the carried stack.
 */
public abstract class AbstractContainerMenu {
	public static final int SLOT_CLICKED_OUTSIDE = -999;
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(int containerId) {
		this.containerId = containerId;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** Shift-click: moves the slot's stack elsewhere; returns what is left in the slot. */
	public abstract ItemStack quickMoveStack(Player player, int index);

	public void clicked(int slotId, int button, ContainerInput input, Player player) {
		if (slotId == SLOT_CLICKED_OUTSIDE) {
			// The dropped items are just discarded here; the game throws them into the world as
			// item entities.
			if (input == ContainerInput.PICKUP) carried = button == 0 ? ItemStack.EMPTY : shrunk(carried);
			return;
		}
		if (slotId < 0 || slotId >= slots.size()) return;
		Slot slot = slots.get(slotId);
		switch (input) {
			case PICKUP -> pickup(slot, button);
			// Called once here; the game repeats quick-move while the same item stays in the slot.
			case QUICK_MOVE -> quickMoveStack(player, slotId);
			case SWAP -> {
				int inv = button == 40 ? 40 : button;
				if (inv != 40 && (inv < 0 || inv > 8)) return;
				ItemStack other = player.getInventory().getItem(inv);
				player.getInventory().setItem(inv, slot.getItem());
				slot.set(other);
			}
			// CLONE, THROW, QUICK_CRAFT and PICKUP_ALL do nothing here, though the game handles
			// each.
			default -> {}
		}
	}

	private static ItemStack shrunk(ItemStack s) {
		ItemStack c = s.copy();
		c.shrink(1);
		return c.isEmpty() ? ItemStack.EMPTY : c;
	}

	private void pickup(Slot slot, int button) {
		ItemStack in = slot.getItem();
		if (carried.isEmpty()) {
			if (in.isEmpty()) return;
			int take = button == 0 ? in.getCount() : (in.getCount() + 1) / 2;
			carried = in.split(take);
			if (in.isEmpty()) slot.set(ItemStack.EMPTY);
		} else if (in.isEmpty()) {
			int put = button == 0 ? carried.getCount() : 1;
			slot.set(carried.split(put));
			if (carried.isEmpty()) carried = ItemStack.EMPTY;
		} else if (ItemStack.isSameItemSameComponents(in, carried)) {
			int room = slot.getMaxStackSize(in) - in.getCount();
			int put = Math.min(room, button == 0 ? carried.getCount() : 1);
			in.grow(put);
			carried.shrink(put);
			if (carried.isEmpty()) carried = ItemStack.EMPTY;
		} else {
			// No mayPlace check here, unlike the game's slots.
			slot.set(carried);
			carried = in;
		}
	}

	/** Merges then places the stack into slots start..end-1; true if anything moved. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end) {
		int before = stack.getCount();
		for (int i = start; i < end && !stack.isEmpty(); i++) {
			ItemStack in = slots.get(i).getItem();
			if (!in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
				int put = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
				if (put > 0) {
					in.grow(put);
					stack.shrink(put);
				}
			}
		}
		for (int i = start; i < end && !stack.isEmpty(); i++) {
			Slot s = slots.get(i);
			if (!s.hasItem()) {
				s.set(stack.split(stack.getCount()));
			}
		}
		return stack.getCount() != before;
	}
}
