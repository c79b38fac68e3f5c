// Stand-in for net.minecraft.world.level.biome.Biomes (game/loader API; not the real code).
package net.minecraft.world.level.biome;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Biome keys. */
public final class Biomes {
	public static final ResourceKey<Biome> PLAINS = key("plains");
	public static final ResourceKey<Biome> FOREST = key("forest");
	public static final ResourceKey<Biome> DESERT = key("desert");
	public static final ResourceKey<Biome> NETHER_WASTES = key("nether_wastes");
	public static final ResourceKey<Biome> THE_END = key("the_end");

	private Biomes() {}

	private static ResourceKey<Biome> key(String id) {
		return ResourceKey.create(Identifier.withDefaultNamespace("worldgen/biome"), Identifier.withDefaultNamespace(id));
	}
}
