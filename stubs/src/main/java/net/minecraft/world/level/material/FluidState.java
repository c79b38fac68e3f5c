// Stand-in for net.minecraft.world.level.material.FluidState (game/loader API; not the real code).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** The fluid in a block. */
public final class FluidState {
	private final Fluid fluid;

	FluidState(Fluid fluid) {
		this.fluid = fluid;
	}

	public boolean is(TagKey<Fluid> tag) { return fluid.is(tag); }

	public boolean isEmpty() { return fluid == Fluids.EMPTY; }
}
