// Stand-in for net.minecraft.world.item.component.ChargedProjectiles (game/loader API; not the real code).
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Projectiles loaded in a crossbow. */
public final class ChargedProjectiles {
	/**
	 * Only this empty value can be made here; the game also offers of(...) factories for loaded
	 * stacks.
	 */
	public static final ChargedProjectiles EMPTY = new ChargedProjectiles(List.of());
	private final List<ItemStack> items;

	private ChargedProjectiles(List<ItemStack> items) {
		this.items = items;
	}

	public boolean isEmpty() { return items.isEmpty(); }

	public boolean contains(Item item) {
		return items.stream().anyMatch(s -> s.is(item));
	}

	public Stream<ItemStack> itemCopies() { return items.stream().map(ItemStack::copy); }
}
