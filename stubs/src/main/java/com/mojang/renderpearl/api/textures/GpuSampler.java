// Stand-in for com.mojang.renderpearl.api.textures.GpuSampler (game/loader API; not the real code).
package com.mojang.renderpearl.api.textures;

/** How a texture is sampled. */
public class GpuSampler {
    private final FilterMode filter;

    public GpuSampler(FilterMode filter) {
        this.filter = filter;
    }
}
