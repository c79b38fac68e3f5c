// Stand-in for com.mojang.blaze3d.systems.SamplerCache (game/loader API; not the real code).
package com.mojang.blaze3d.systems;

import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuSampler;
import java.util.EnumMap;
import java.util.Map;

/** Shared samplers by filter and address mode. */
public class SamplerCache {
    private final Map<FilterMode, GpuSampler> clampToEdge = new EnumMap<>(FilterMode.class);

    public GpuSampler getClampToEdge(FilterMode filter) {
        return clampToEdge.computeIfAbsent(filter, GpuSampler::new);
    }
}
