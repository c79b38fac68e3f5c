// Stand-in for net.minecraft.core.Position (game/loader API; not the real code).
package net.minecraft.core;

/** A point in the world. */
public interface Position {
	double x();

	double y();

	double z();
}
