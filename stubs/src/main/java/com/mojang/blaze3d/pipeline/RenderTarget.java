// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget (game/loader API; not the real code).
package com.mojang.blaze3d.pipeline;

import com.mojang.renderpearl.api.textures.GpuTextureView;

/** A framebuffer with colour and depth views. */
public class RenderTarget {
    public int width;
    public int height;
    private final GpuTextureView colorTextureView = new GpuTextureView();
    private final GpuTextureView depthTextureView = new GpuTextureView();

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public GpuTextureView getColorTextureView() {
        return colorTextureView;
    }

    public GpuTextureView getDepthTextureView() {
        return depthTextureView;
    }
}
