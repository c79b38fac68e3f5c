// Stand-in for net.minecraft.core.Vec3i (game/loader API; not the real code).
package net.minecraft.core;

/** Integer 3D vector. */
public class Vec3i {
	private final int x;
	private final int y;
	private final int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
}
