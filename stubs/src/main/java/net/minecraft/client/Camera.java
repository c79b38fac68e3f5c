// Stand-in for net.minecraft.client.Camera (game/loader API; not the real code).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

/** The render camera: position and rotation. */
public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    public Vec3 position() {
        return position;
    }

    /** Turns view space (looking along -Z) into world space. */
    public Quaternionf rotation() {
        return rotation;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }

    public void setRotation(float yRot, float xRot) {
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yRot), -(float) Math.toRadians(xRot), 0);
    }
}
