// Stand-in for net.minecraft.client.renderer.state.level.PlayerRenderState (game/loader API; not the real code).
package net.minecraft.client.renderer.state.level;

/** The local player's part of a frame's level state; here only its type. */
public class PlayerRenderState {
}
