// Stand-in for net.minecraft.core.Direction (game/loader API; not the real code).
package net.minecraft.core;

import java.util.Locale;

import net.minecraft.world.phys.Vec3;

/** The six block faces. */
public enum Direction {
	DOWN(Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
	UP(Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
	NORTH(Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
	SOUTH(Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
	WEST(Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
	EAST(Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

	private final Axis axis;
	private final AxisDirection axisDirection;
	private final int stepX, stepY, stepZ;

	Direction(Axis axis, AxisDirection axisDirection, int x, int y, int z) {
		this.axis = axis;
		this.axisDirection = axisDirection;
		this.stepX = x;
		this.stepY = y;
		this.stepZ = z;
	}

	public String getName() { return name().toLowerCase(Locale.ROOT); }
	public Axis getAxis() { return axis; }
	public AxisDirection getAxisDirection() { return axisDirection; }
	public Vec3 getUnitVec3() { return new Vec3(stepX, stepY, stepZ); }

	/** Horizontal facing for a yaw in degrees (0 = south). */
	public static Direction fromYRot(double yRot) {
		int i = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
		return new Direction[] {SOUTH, WEST, NORTH, EAST}[i];
	}

	/** The three axes. */
	public enum Axis {
		X, Y, Z;

		public String getName() { return name().toLowerCase(Locale.ROOT); }
	}

	/** Sign along an axis. */
	public enum AxisDirection {
		POSITIVE, NEGATIVE
	}
}
