// Stand-in for net.minecraft.world.inventory.InventoryMenu (game/loader API; not the real code).
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

/**
 * The player's own menu (container id 0): 0 craft result, 1-4 craft grid, 5-8 armour head..feet,
 * 9-35 main inventory, 36-44 hotbar, 45 offhand.
 */
public class InventoryMenu extends AbstractContainerMenu {
	public static final int ARMOR_SLOT_START = 5;
	public static final int INV_SLOT_START = 9;
	public static final int USE_ROW_SLOT_START = 36;
	public static final int SHIELD_SLOT = 45;
	private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

	public InventoryMenu(Inventory inventory) {
		super(0);
		// Plain slots here: no recipe fills slot 0, and armour slots take any item, unlike the
		// game's crafting and armour slots.
		SimpleContainer craft = new SimpleContainer(5);
		for (int i = 0; i < 5; i++) addSlot(new Slot(craft, i));
		for (EquipmentSlot s : ARMOR) addSlot(new Slot(inventory, s.getInventoryIndex()));
		for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i));
		for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i));
		addSlot(new Slot(inventory, Inventory.SLOT_OFFHAND));
	}

	/** Armour goes to its empty armour slot; otherwise main <-> hotbar, and the rest into main then hotbar. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		ItemStack stack = slot.getItem();
		if (stack.isEmpty()) return ItemStack.EMPTY;
		Equippable eq = stack.get(DataComponents.EQUIPPABLE);
		int armor = eq != null && eq.slot().isArmor() ? ARMOR_SLOT_START + (3 - (eq.slot().getInventoryIndex() - 36)) : -1;
		if (armor >= 0 && (index < ARMOR_SLOT_START || index > 8) && !slots.get(armor).hasItem()) {
			moveItemStackTo(stack, armor, armor + 1);
		} else if (index >= INV_SLOT_START && index < USE_ROW_SLOT_START) {
			moveItemStackTo(stack, USE_ROW_SLOT_START, SHIELD_SLOT);
		} else if (index >= USE_ROW_SLOT_START && index < SHIELD_SLOT) {
			moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_START);
		} else {
			// The game also sends offhand equippables to slot 45 and moves crafting output in
			// reverse order; this stub does neither.
			moveItemStackTo(stack, INV_SLOT_START, SHIELD_SLOT);
		}
		if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
		return slot.getItem();
	}
}
