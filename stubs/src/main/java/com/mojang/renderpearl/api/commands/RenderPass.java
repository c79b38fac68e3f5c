// Stand-in for com.mojang.renderpearl.api.commands.RenderPass (game/loader API; not the real code).
package com.mojang.renderpearl.api.commands;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.pipeline.CompiledRenderPipeline;
import com.mojang.renderpearl.api.pipeline.IndexType;
import java.util.function.Supplier;

/** One render pass; the stand-in draws nothing. */
public interface RenderPass extends AutoCloseable {
    default void pushDebugGroup(Supplier<String> label) {
    }

    default void popDebugGroup() {
    }

    default void setPipeline(CompiledRenderPipeline pipeline) {
    }

    default void setUniform(String name, GpuBufferSlice slice) {
    }

    default void setVertexBuffer(int slot, GpuBufferSlice slice) {
    }

    default void setIndexBuffer(GpuBuffer buffer, IndexType type) {
    }

    default void draw(int vertexCount, int instanceCount, int firstVertex, int firstInstance) {
    }

    default void drawIndexed(int indexCount, int instanceCount, int firstIndex, int baseVertex, int firstInstance) {
    }

    @Override
    default void close() {
    }
}
