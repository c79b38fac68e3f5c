// Stand-in for net.minecraft.world.level.biome.Biome (game/loader API; not the real code).
package net.minecraft.world.level.biome;

/** A biome. */
public class Biome {
}
