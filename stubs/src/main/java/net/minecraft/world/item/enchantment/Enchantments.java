// Stand-in for net.minecraft.world.item.enchantment.Enchantments (game/loader API; not the real code).
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Enchantment keys; {@link #holder} gives the entry for a key (in place of a registry lookup). */
public final class Enchantments {
	private static final Map<ResourceKey<Enchantment>, Holder<Enchantment>> HOLDERS = new HashMap<>();
	public static final ResourceKey<Enchantment> PROTECTION = key("protection", 4);
	public static final ResourceKey<Enchantment> BLAST_PROTECTION = key("blast_protection", 4);
	public static final ResourceKey<Enchantment> RIPTIDE = key("riptide", 3);

	public static Holder<Enchantment> holder(ResourceKey<Enchantment> key) { return HOLDERS.get(key); }

	private static ResourceKey<Enchantment> key(String id, int max) {
		ResourceKey<Enchantment> key = ResourceKey.create(Identifier.withDefaultNamespace("enchantment"), Identifier.withDefaultNamespace(id));
		HOLDERS.put(key, Holder.of(key, new Enchantment("enchantment.minecraft." + id, max)));
		return key;
	}
}
