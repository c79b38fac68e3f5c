// Stand-in for net.minecraft.client.renderer.BindGroupLayouts (game/loader API; not the real code).
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.BindGroupLayout;

/** The shared bind group layouts of the game's pipelines. */
public class BindGroupLayouts {
    public static final BindGroupLayout PROJECTION = new BindGroupLayout("Projection");
    public static final BindGroupLayout DYNAMIC_TRANSFORMS = new BindGroupLayout("DynamicTransforms");
    public static final BindGroupLayout SAMPLER0 = new BindGroupLayout("Sampler0");
}
