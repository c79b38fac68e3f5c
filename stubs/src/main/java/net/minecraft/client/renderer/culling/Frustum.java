// Stand-in for net.minecraft.client.renderer.culling.Frustum (game API; not the real code).
package net.minecraft.client.renderer.culling;

public class Frustum {
}
