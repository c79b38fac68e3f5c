// Stand-in for net.minecraft.client.renderer.state.CameraRenderState (game API; not the real code).
package net.minecraft.client.renderer.state;

public class CameraRenderState {
}
