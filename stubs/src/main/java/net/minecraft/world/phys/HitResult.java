// Stand-in for net.minecraft.world.phys.HitResult (game/loader API; not the real code).
package net.minecraft.world.phys;

/** Result of a ray test. */
public abstract class HitResult {
	protected final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	public Vec3 getLocation() { return location; }

	public abstract Type getType();

	/** What was hit. */
	public enum Type {
		MISS, BLOCK, ENTITY
	}
}
