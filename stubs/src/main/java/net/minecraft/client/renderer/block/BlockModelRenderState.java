// Stand-in for net.minecraft.client.renderer.block.BlockModelRenderState (game API; not the real code).
package net.minecraft.client.renderer.block;

public class BlockModelRenderState {
    public void clear() {
    }
}
