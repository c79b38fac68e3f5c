// Stand-in for com.mojang.renderpearl.api.commands.CommandEncoder (game/loader API; not the real code).
package com.mojang.renderpearl.api.commands;

import com.mojang.renderpearl.api.textures.GpuTextureView;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.Supplier;

/** Records GPU commands. */
public interface CommandEncoder {
    default RenderPass createRenderPass(Supplier<String> label, GpuTextureView color, Optional<?> clearColor,
                                        GpuTextureView depth, OptionalDouble clearDepth) {
        return new RenderPass() {
        };
    }
}
