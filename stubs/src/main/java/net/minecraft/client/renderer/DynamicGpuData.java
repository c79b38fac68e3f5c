// Stand-in for net.minecraft.client.renderer.DynamicGpuData (game/loader API; not the real code).
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Per-draw transform uniforms. */
public class DynamicGpuData {
    public GpuBufferSlice writeTransform(Matrix4f modelView, Vector4f colorModulator, Vector3f modelOffset,
                                         Matrix4f textureMatrix) {
        GpuBuffer buffer = () -> 160;
        return buffer.slice();
    }
}
