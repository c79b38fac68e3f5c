// Stand-in for net.minecraft.world.item.enchantment.ItemEnchantments (game/loader API; not the real code).
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

/** Enchantments on a stack with their levels. Immutable. */
public final class ItemEnchantments {
	/**
	 * Only the empty set exists here; the game builds filled ones through
	 * ItemEnchantments.Mutable.
	 */
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	private final Map<Holder<Enchantment>, Integer> levels;

	private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
		this.levels = levels;
	}

	public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

	public Set<Holder<Enchantment>> keySet() { return Collections.unmodifiableSet(levels.keySet()); }

	public boolean isEmpty() { return levels.isEmpty(); }

	@Override
	public boolean equals(Object o) { return o instanceof ItemEnchantments e && levels.equals(e.levels); }

	@Override
	public int hashCode() { return levels.hashCode(); }
}
