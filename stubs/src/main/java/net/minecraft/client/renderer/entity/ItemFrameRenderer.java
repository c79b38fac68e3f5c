// Stand-in for net.minecraft.client.renderer.entity.ItemFrameRenderer (game API; not the real code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.ItemFrameRenderState;
import net.minecraft.world.entity.decoration.ItemFrame;

public class ItemFrameRenderer {
    public void extractRenderState(ItemFrame entity, ItemFrameRenderState state, float partialTick) {
    }
}
