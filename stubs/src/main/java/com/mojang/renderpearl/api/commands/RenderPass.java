// Stand-in for com.mojang.renderpearl.api.commands.RenderPass (game/loader API; not the real code).
package com.mojang.renderpearl.api.commands;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.buffers.IndexType;
import com.mojang.renderpearl.api.pipeline.CompiledRenderPipeline;
import java.util.function.Supplier;

/** One render pass; the stand-in draws nothing. */
public class RenderPass implements AutoCloseable {
    public void pushDebugGroup(Supplier<String> label) {
    }

    public void popDebugGroup() {
    }

    public void setPipeline(CompiledRenderPipeline pipeline) {
    }

    public void setUniform(String name, GpuBufferSlice slice) {
    }

    public void setVertexBuffer(int slot, GpuBufferSlice slice) {
    }

    public void setIndexBuffer(GpuBuffer buffer, IndexType type) {
    }

    public void draw(int firstVertex, int vertexCount) {
    }

    public void drawIndexed(int indexCount, int instanceCount, int firstIndex, int baseVertex, int firstInstance) {
    }

    @Override
    public void close() {
    }
}
