// Stand-in for net.minecraft.client.renderer.state.level.CameraRenderState (game/loader API; not the real code).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
