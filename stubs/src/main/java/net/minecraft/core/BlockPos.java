// Stand-in for net.minecraft.core.BlockPos (game/loader API; not the real code).
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/** Integer block position. */
public class BlockPos {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static BlockPos containing(Position p) {
		return containing(p.x(), p.y(), p.z());
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }

	public Vec3 getCenter() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
	}

	@Override
	public int hashCode() { return (y + z * 31) * 31 + x; }

	@Override
	public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
