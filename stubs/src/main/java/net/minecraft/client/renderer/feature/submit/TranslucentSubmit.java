// Stand-in for net.minecraft.client.renderer.feature.submit.TranslucentSubmit (game/loader API; not the real code).
package net.minecraft.client.renderer.feature.submit;

import net.minecraft.client.renderer.feature.FeatureRendererType;
import org.joml.Matrix4fc;
import org.joml.Vector3f;

/** A submit drawn in the translucent pass, sorted by distance to the camera. */
public interface TranslucentSubmit extends SubmitNode {
    float distanceToCameraSq();

    @Override
    FeatureRendererType<? extends TranslucentSubmit> featureType();

    /** Squared distance of the pose origin from the camera (the view space origin). */
    static float computeDistanceToCameraSq(Matrix4fc pose) {
        return pose.getTranslation(new Vector3f()).lengthSquared();
    }
}
