// Stand-in for com.mojang.renderpearl.api.device.GpuDevice (game/loader API; not the real code).
package com.mojang.renderpearl.api.device;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.commands.CommandEncoder;
import java.nio.ByteBuffer;
import java.util.function.Supplier;

/** The graphics device. */
public interface GpuDevice {
    CommandEncoder createCommandEncoder();

    GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data);
}
