// Stand-in for com.mojang.blaze3d.vertex.PoseStack (game/loader API; not the real code).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;
import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

/** A stack of model transforms. */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose());
    }

    public void translate(float x, float y, float z) {
        last().pose.translate(x, y, z);
    }

    public void rotate(Quaternionfc rotation) {
        last().pose.rotate(rotation);
    }

    public void rotateDegrees(Axis axis, float angle) {
        last().pose.rotate(axis.rotationDegrees(angle));
    }

    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
    }

    public Pose last() {
        return stack.getLast();
    }

    /** One transform. */
    public static final class Pose {
        /**
         * Only the position matrix is kept here; the game's Pose also holds a normal matrix, which
         * rotate and scale update.
         */
        private final Matrix4f pose = new Matrix4f();

        public Matrix4f pose() {
            return pose;
        }

        public Pose copy() {
            Pose copy = new Pose();
            copy.set(this);
            return copy;
        }

        public void set(Pose other) {
            pose.set(other.pose);
        }
    }
}
