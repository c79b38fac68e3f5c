// Stand-in for net.minecraft.client.CameraType (game/loader API; not the real code).
package net.minecraft.client;

/** Perspective of the camera. */
public enum CameraType {
    FIRST_PERSON,
    THIRD_PERSON_BACK,
    THIRD_PERSON_FRONT
}
