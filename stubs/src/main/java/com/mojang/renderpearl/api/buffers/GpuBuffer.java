// Stand-in for com.mojang.renderpearl.api.buffers.GpuBuffer (game/loader API; not the real code).
package com.mojang.renderpearl.api.buffers;

/** A buffer on the GPU. */
public interface GpuBuffer {
    long size();

    default GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0, size());
    }
}
