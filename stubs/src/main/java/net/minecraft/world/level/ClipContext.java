// Stand-in for net.minecraft.world.level.ClipContext (game/loader API; not the real code).
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/** A ray test from one point to another. */
public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final Block block;
	private final Fluid fluid;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext context) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	public Vec3 getFrom() { return from; }
	public Vec3 getTo() { return to; }
	public Fluid getFluid() { return fluid; }

	/** Which block shapes stop the ray. */
	public enum Block {
		COLLIDER, OUTLINE, VISUAL
	}

	/** Which fluids stop the ray. */
	public enum Fluid {
		NONE, SOURCE_ONLY, ANY, WATER
	}
}
