// Stand-in for net.minecraft.world.level.biome.Biomes (game/loader API; not the real code).
package net.minecraft.world.level.biome;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Biome keys. */
public final class Biomes {
	public static final ResourceKey<Biome> PLAINS = key("plains");

	private static ResourceKey<Biome> key(String id) {
		return ResourceKey.create(Identifier.withDefaultNamespace("worldgen/biome"), Identifier.withDefaultNamespace(id));
	}
}
