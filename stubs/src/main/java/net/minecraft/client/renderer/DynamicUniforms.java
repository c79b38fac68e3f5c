// Stand-in for net.minecraft.client.renderer.DynamicUniforms (game/loader API; not the real code).
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

/** Per-draw transform uniforms. */
public class DynamicUniforms {
    public GpuBufferSlice writeTransform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset,
                                         Matrix4fc textureMatrix) {
        return new GpuBuffer(160).slice();
    }
}
