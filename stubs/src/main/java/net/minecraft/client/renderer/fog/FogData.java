// Stand-in for net.minecraft.client.renderer.fog.FogData (game/loader API; not the real code).
package net.minecraft.client.renderer.fog;

/** Fog distances of one frame, in blocks. */
public class FogData {
    public float environmentalStart;
    public float renderDistanceStart;
    public float environmentalEnd;
    public float renderDistanceEnd;
    public float skyEnd;
    public float cloudEnd;
}
