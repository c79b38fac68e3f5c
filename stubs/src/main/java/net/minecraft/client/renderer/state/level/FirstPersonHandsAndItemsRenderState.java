// Stand-in for net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState (game/loader API; not the real code).
package net.minecraft.client.renderer.state.level;

/** The first-person hands and items of a frame; here only its type. */
public class FirstPersonHandsAndItemsRenderState {
}
