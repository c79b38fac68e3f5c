// Stand-in for net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (game API; not the real code).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
    public void prepare() {
    }

    public Object tryExtractRenderState(BlockEntity blockEntity, float partialTick,
            ModelFeatureRenderer.CrumblingOverlay crumbling) {
        return null;
    }
}
