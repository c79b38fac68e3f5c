// Stand-in for com.mojang.renderpearl.api.buffers.GpuBufferSlice (game/loader API; not the real code).
package com.mojang.renderpearl.api.buffers;

/** A range of a GPU buffer. */
public record GpuBufferSlice(GpuBuffer buffer, long offset, long length) {
}
