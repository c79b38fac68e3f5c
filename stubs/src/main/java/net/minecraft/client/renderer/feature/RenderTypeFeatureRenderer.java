// Stand-in for net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer (game/loader API; not the real code).
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.renderer.rendertype.RenderType;

/** Draws a group of submits through render-type vertex buffers. */
public abstract class RenderTypeFeatureRenderer<S> {
    protected abstract void buildGroup(FeatureFrameContext context, List<S> group);

    public VertexConsumer getVertexBuilder(RenderType renderType) {
        return new BufferBuilder(ByteBufferBuilder.exactlySized(0), renderType.pipeline().primitiveTopology(),
                DefaultVertexFormat.ENTITY);
    }
}
