// Stand-in for net.minecraft.core.BlockPos (game/loader API; not the real code).
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/** Integer block position. */
public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static BlockPos containing(Position p) {
		return containing(p.x(), p.y(), p.z());
	}

	public Vec3 getCenter() { return Vec3.atCenterOf(this); }

	@Override
	public boolean equals(Object o) {
		// Only another BlockPos can be equal here, while the game's Vec3i equals matches any Vec3i
		// with the same coordinates.
		return o instanceof BlockPos p && p.getX() == getX() && p.getY() == getY() && p.getZ() == getZ();
	}

	@Override
	public int hashCode() { return (getY() + getZ() * 31) * 31 + getX(); }

	@Override
	public String toString() { return "BlockPos{x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "}"; }
}
