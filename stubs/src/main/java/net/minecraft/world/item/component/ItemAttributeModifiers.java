// Stand-in for net.minecraft.world.item.component.ItemAttributeModifiers (game/loader API; not the real code).
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;

/** Attribute bonuses an item gives in a slot. */
public record ItemAttributeModifiers(List<Entry> modifiers) {
	public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());

	public static Builder builder() { return new Builder(); }

	/** Base plus the bonuses for the attribute in the slot. */
	public double compute(Holder<Attribute> attribute, double base, EquipmentSlot slot) {
		double v = base;
		for (Entry e : modifiers) {
			if (e.attribute() == attribute && e.slot() == slot) v += e.amount();
		}
		return v;
	}

	/** One bonus. */
	public record Entry(Holder<Attribute> attribute, double amount, EquipmentSlot slot) {}

	/** Collects entries. */
	public static final class Builder {
		private final List<Entry> entries = new ArrayList<>();

		public Builder add(Holder<Attribute> attribute, double amount, EquipmentSlot slot) {
			entries.add(new Entry(attribute, amount, slot));
			return this;
		}

		public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries)); }
	}
}
