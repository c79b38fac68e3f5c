// Stand-in for net.minecraft.world.phys.Vec3 (game/loader API; not the real code).
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

/** Immutable 3D vector. */
public class Vec3 implements Position {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vec3 atCenterOf(Vec3i pos) { return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5); }

	@Override public double x() { return x; }
	@Override public double y() { return y; }
	@Override public double z() { return z; }

	public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 subtract(Vec3 o) { return add(-o.x, -o.y, -o.z); }
	public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
	public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
	public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
	public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
	public double lengthSqr() { return x * x + y * y + z * z; }
	public double length() { return Math.sqrt(lengthSqr()); }
	public double distanceToSqr(Vec3 o) { return subtract(o).lengthSqr(); }
	public double distanceTo(Vec3 o) { return Math.sqrt(distanceToSqr(o)); }
	public Vec3 lerp(Vec3 to, double t) { return new Vec3(x + (to.x - x) * t, y + (to.y - y) * t, z + (to.z - z) * t); }

	public Vec3 normalize() {
		double l = length();
		return l < 1.0E-5 ? ZERO : new Vec3(x / l, y / l, z / l);
	}

	/** Look vector for pitch (xRot) and yaw (yRot) in degrees. */
	public static Vec3 directionFromRotation(float xRot, float yRot) {
		// Exact double trigonometry here; the game uses its float sine table, so its look vectors
		// differ in the last digits.
		double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot) - Math.PI;
		double c = -Math.cos(-p);
		return new Vec3(Math.sin(yw) * c, Math.sin(-p), Math.cos(yw) * c);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
	}

	@Override
	public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }

	@Override
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
