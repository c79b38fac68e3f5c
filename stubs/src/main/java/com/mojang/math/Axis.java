// Stand-in for com.mojang.math.Axis (game/loader API; not the real code).
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis. */
@FunctionalInterface
public interface Axis {
    Axis XP = degrees -> new Quaternionf().rotationX(degrees);
    Axis YP = degrees -> new Quaternionf().rotationY(degrees);
    Axis ZP = degrees -> new Quaternionf().rotationZ(degrees);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
