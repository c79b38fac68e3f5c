// Stand-in for com.mojang.renderpearl.api.GpuDevice (game/loader API; not the real code).
package com.mojang.renderpearl.api;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.commands.CommandEncoder;
import java.nio.ByteBuffer;
import java.util.function.Supplier;

/** The graphics device. */
public class GpuDevice {
    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }

    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        return new GpuBuffer(data.remaining());
    }
}
