// Stand-in for net.minecraft.world.level.material.Fluid (game/loader API; not the real code).
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** A fluid kind with its tags. */
public class Fluid {
	private final Set<TagKey<Fluid>> tags;
	private final FluidState defaultState = new FluidState(this);

	public Fluid(Set<TagKey<Fluid>> tags) {
		this.tags = tags;
	}

	public boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }

	public FluidState defaultFluidState() { return defaultState; }
}
