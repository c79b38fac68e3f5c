package net.peldatix.util;

import net.peldatix.module.modules.render.ZoomModule;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Projiziert Weltpunkte mit der Kamera dieses Frames auf den Bildschirm (Ursprung oben links,
 * y nach unten, in den Einheiten von {@code width}/{@code height}). Sichtfeld: Optionen-FOV
 * geteilt durch den Zoom; Wackeln und Hurtcam bleiben unberücksichtigt.
 */
public final class CameraProjection {

    /** Points closer than this in front of the camera (or behind it) are not projected. */
    private static final float NEAR = 0.05F;

    private final Vec3 origin;
    private final Quaternionf inverse;
    private final float width;
    private final float height;
    /** 1 / tan(fovY / 2). */
    private final float focal;

    public CameraProjection(Camera camera, int width, int height) {
        this.origin = camera.position();
        // The camera rotation maps view space (-z forward) to the world; its inverse maps back.
        this.inverse = new Quaternionf(camera.rotation()).conjugate();
        this.width = width;
        this.height = height;
        double fov = Minecraft.getInstance().options.fov().get() / ZoomModule.getInstance().getZoomDivisor();
        this.focal = (float) (1.0 / Math.tan(Math.toRadians(fov) / 2.0));
    }

    /** Weltpunkt → Sichtraum (x rechts, y oben, Blick nach -z); jedes Mal ein neuer Vektor. */
    public Vector3f toViewSpace(Vec3 world) {
        return inverse.transform(new Vector3f(
                (float) (world.x - origin.x), (float) (world.y - origin.y), (float) (world.z - origin.z)));
    }

    /** Sichtraum → Bildschirm (nur für z &lt; 0); z des Ergebnisses ist die Tiefe. */
    public Vector3f toScreen(Vector3f view) {
        float depth = -view.z;
        float ndcX = focal * height / width * view.x / depth;
        float ndcY = focal * view.y / depth;
        return new Vector3f((ndcX + 1.0F) * 0.5F * width, (1.0F - ndcY) * 0.5F * height, depth);
    }

    /** Bildschirmpunkt oder null, wenn der Punkt hinter (oder zu nah vor) der Kamera liegt. */
    public Vector3f projectPoint(Vec3 world) {
        Vector3f view = toViewSpace(world);
        return view.z > -NEAR ? null : toScreen(view);
    }
}
