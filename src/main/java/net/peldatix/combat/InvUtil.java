package net.peldatix.combat;

import java.util.function.Predicate;

import net.peldatix.mixin.MultiPlayerGameModeInvoker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Inventar-Hilfen: Hotbar-Suche, Slot-Wechsel mit Server-Sync und
 * Swaps über Container-Klicks.
 */
public final class InvUtil {

	private InvUtil() {}

	private static Minecraft mc() {
		return Minecraft.getInstance();
	}

	/** Slot 0..8 mit Item, -1 wenn keines. Bevorzugt den aktiven Slot. */
	public static int findHotbar(Predicate<ItemStack> filter) {
		LocalPlayer p = mc().player;
		if (p == null) return -1;
		Inventory inv = p.getInventory();
		// The held slot is tested first, so an item already in hand wins over a lower hotbar
		// index.
		if (filter.test(inv.getItem(inv.getSelectedSlot()))) return inv.getSelectedSlot();
		for (int i = 0; i < 9; i++) {
			if (filter.test(inv.getItem(i))) return i;
		}
		return -1;
	}

	/**
	 * Slot 9..35 mit der größten Stackgröße; nur wenn dort keiner passt,
	 * ein Hotbarslot 0..8. -1 wenn keines.
	 */
	public static int findAny(Predicate<ItemStack> filter) {
		LocalPlayer p = mc().player;
		if (p == null) return -1;
		Inventory inv = p.getInventory();
		int best = -1;
		int count = 0;
		for (int i = 9; i < Inventory.INVENTORY_SIZE; i++) {
			ItemStack s = inv.getItem(i);
			// The strict ">" keeps the lowest index on equal counts. It also means a matching
			// stack of count 0 is never chosen.
			if (filter.test(s) && s.getCount() > count) {
				best = i;
				count = s.getCount();
			}
		}
		if (best >= 0) return best;
		// Reached only when no main-inventory slot matched, so count is still 0 here.
		for (int i = 0; i < 9; i++) {
			ItemStack s = inv.getItem(i);
			if (filter.test(s) && s.getCount() > count) {
				best = i;
				count = s.getCount();
			}
		}
		return best;
	}

	/** Gesamtzahl passender Items in Hauptinventar, Hotbar und Offhand. */
	public static int count(Predicate<ItemStack> filter) {
		LocalPlayer p = mc().player;
		if (p == null) return 0;
		int total = 0;
		// Indices 0..35 cover the hotbar (0..8) and the main inventory (9..35). Armor slots are
		// not counted.
		for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
			ItemStack s = p.getInventory().getItem(i);
			if (filter.test(s)) total += s.getCount();
		}
		ItemStack offhand = p.getOffhandItem();
		if (filter.test(offhand)) total += offhand.getCount();
		return total;
	}

	/** Echter Hand-Wechsel (ändert auch die clientseitige Auswahl). */
	public static void select(int slot) {
		LocalPlayer p = mc().player;
		if (p == null || slot < 0 || slot > 8) return;
		if (p.getInventory().getSelectedSlot() == slot) return;
		p.getInventory().setSelectedSlot(slot);
		sync();
	}

	/** Wechselt den Slot und liefert den vorher gewählten zurück. */
	public static int silentSwitch(int slot) {
		// There is no null or range check here, unlike select(). The caller must ensure the player
		// exists and that slot is 0..8.
		LocalPlayer p = mc().player;
		int prev = p.getInventory().getSelectedSlot();
		if (slot != prev) {
			p.getInventory().setSelectedSlot(slot);
			sync();
		}
		return prev;
	}

	/** Rücksprung zum vorher gewählten Slot. */
	public static void silentBack(int prev) {
		LocalPlayer p = mc().player;
		if (p == null) return;
		if (p.getInventory().getSelectedSlot() != prev) {
			p.getInventory().setSelectedSlot(prev);
			sync();
		}
	}

	private static void sync() {
		// Without a gameMode, the slot change stays client-side only.
		if (mc().gameMode != null) {
			((MultiPlayerGameModeInvoker) mc().gameMode).c7557client$syncSelectedSlot();
		}
	}

	/** Inventarslot (0..40) → Klick-Menüslot im Spieler-Inventar. */
	public static int menuSlot(int invSlot) {
		// For example, hotbar 3 maps to menu slot 39, feet 36 maps to 8, offhand 40 maps to 45, and
		// main slot 20 stays 20.
		if (invSlot < 9) return InventoryMenu.USE_ROW_SLOT_START + invSlot; // Hotbar
		if (invSlot >= 36 && invSlot <= 39) return 44 - invSlot; // Rüstung: Füße 36 → 8, Kopf 39 → 5
		if (invSlot == Inventory.SLOT_OFFHAND) return InventoryMenu.SHIELD_SLOT; // Offhand
		return invSlot; // Hauptinventar identisch
	}

	/**
	 * Tauscht einen Inventarslot per Container-Klick mit dem aktiven
	 * Hotbarslot; nur wenn kein anderes Container-Menü offen ist.
	 */
	public static boolean invSwap(int invSlot) {
		if (!inventoryUsable() || invSlot < 0) return false;
		LocalPlayer p = mc().player;
		int sel = p.getInventory().getSelectedSlot();
		// Hotbar inventory indices equal hotbar numbers, so invSlot can be compared with sel
		// directly.
		if (invSlot == sel) return true; // schon in der Hand
		// A SWAP click with button = hotbar index exchanges the clicked menu slot with that hotbar
		// slot.
		mc().gameMode.handleContainerInput(p.inventoryMenu.containerId,
				menuSlot(invSlot), sel, ContainerInput.SWAP, p);
		return true;
	}

	/** Inventarslot in die Offhand tauschen; nur wenn kein anderes Container-Menü offen ist. */
	public static boolean swapWithOffhand(int invSlot) {
		if (!inventoryUsable() || invSlot < 0) return false;
		LocalPlayer p = mc().player;
		// Button 40 = Offhand-Swap
		mc().gameMode.handleContainerInput(p.inventoryMenu.containerId,
				menuSlot(invSlot), Inventory.SLOT_OFFHAND, ContainerInput.SWAP, p);
		return true;
	}

	private static boolean inventoryUsable() {
		LocalPlayer p = mc().player;
		// True only while the player's own inventory menu is the open container, so an open chest
		// or similar blocks both swaps.
		return p != null && mc().gameMode != null && p.containerMenu == p.inventoryMenu;
	}

	/** Sendet das Paket zum Tausch von Haupt- und Nebenhand. */
	public static void swapHandsPacket() {
		if (mc().getConnection() == null) return;
		// The packet takes a position and a direction; this action passes fixed values.
		mc().getConnection().send(new ServerboundPlayerActionPacket(
				ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND, BlockPos.ZERO, Direction.DOWN));
	}
}
