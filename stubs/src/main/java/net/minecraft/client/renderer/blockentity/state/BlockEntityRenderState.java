// Stand-in for net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState (game API; not the real code).
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
}
