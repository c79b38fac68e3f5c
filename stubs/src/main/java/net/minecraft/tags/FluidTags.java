// Stand-in for net.minecraft.tags.FluidTags (game/loader API; not the real code).
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

/** Fluid tags. */
public final class FluidTags {
	public static final TagKey<Fluid> WATER = TagKey.create("fluid", "water");
	public static final TagKey<Fluid> LAVA = TagKey.create("fluid", "lava");
}
