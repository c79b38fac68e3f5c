// Stand-in for net.minecraft.client.renderer.texture.AbstractTexture (game/loader API; not the real code).
package net.minecraft.client.renderer.texture;

import com.mojang.renderpearl.api.textures.GpuSampler;

/** A texture on the GPU. */
public abstract class AbstractTexture {
    protected GpuSampler sampler;
}
