// Stand-in for net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (game API; not the real code).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
