// Stand-in for com.mojang.blaze3d.systems.RenderSystem (game/loader API; not the real code).
package com.mojang.blaze3d.systems;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.commands.CommandEncoder;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.device.GpuDevice;
import com.mojang.renderpearl.api.pipeline.CompiledRenderPipeline;
import com.mojang.renderpearl.api.pipeline.IndexType;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import java.nio.ByteBuffer;
import java.util.function.Supplier;
import net.minecraft.client.renderer.DynamicGpuData;
import org.joml.Matrix4f;

/** Global render state and GPU device. */
public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice() {
        @Override
        public CommandEncoder createCommandEncoder() {
            return new CommandEncoder() {
            };
        }

        @Override
        public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
            long size = data.remaining();
            return () -> size;
        }
    };
    private static final SamplerCache SAMPLER_CACHE = new SamplerCache();
    private static final DynamicGpuData DYNAMIC_UNIFORMS = new DynamicGpuData();

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLER_CACHE;
    }

    public static DynamicGpuData getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    /**
     * Always returns an identity matrix here, whereas the game copies its current model-view
     * matrix.
     */
    public static Matrix4f getModelViewMatrixCopy() {
        return new Matrix4f();
    }

    public static AutoStorageIndexBuffer getSequentialBuffer(PrimitiveTopology topology) {
        return new AutoStorageIndexBuffer();
    }

    public static CompiledRenderPipeline getCompiledPipeline(RenderPipeline pipeline) {
        return new CompiledRenderPipeline(pipeline);
    }

    /**
     * Empty in this stub, whereas the game binds its shared default uniform buffers to the pass.
     */
    public static void bindDefaultUniforms(RenderPass pass) {
    }

    /** A shared index buffer that grows to the index count asked for. */
    public static final class AutoStorageIndexBuffer {
        public GpuBuffer getBuffer(int indexCount) {
            return () -> indexCount * 4L;
        }

        public IndexType type() {
            return IndexType.INT;
        }
    }
}
