// Stand-in for com.mojang.blaze3d.systems.RenderSystem (game/loader API; not the real code).
package com.mojang.blaze3d.systems;

import com.mojang.renderpearl.api.GpuDevice;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.IndexType;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.CompiledRenderPipeline;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.client.renderer.DynamicUniforms;
import org.joml.Matrix4f;

/** Global render state and GPU device. */
public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final SamplerCache SAMPLER_CACHE = new SamplerCache();
    private static final DynamicUniforms DYNAMIC_UNIFORMS = new DynamicUniforms();

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLER_CACHE;
    }

    public static DynamicUniforms getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    public static Matrix4f getModelViewMatrixCopy() {
        return new Matrix4f();
    }

    public static AutoStorageIndexBuffer getSequentialBuffer(PrimitiveTopology topology) {
        return new AutoStorageIndexBuffer();
    }

    public static CompiledRenderPipeline getCompiledPipeline(RenderPipeline pipeline) {
        return new CompiledRenderPipeline(pipeline);
    }

    public static void bindDefaultUniforms(RenderPass pass) {
    }

    /** A shared index buffer that grows to the index count asked for. */
    public static final class AutoStorageIndexBuffer {
        public GpuBuffer getBuffer(int indexCount) {
            return new GpuBuffer(indexCount * 4L);
        }

        public IndexType type() {
            return IndexType.INT;
        }
    }
}
