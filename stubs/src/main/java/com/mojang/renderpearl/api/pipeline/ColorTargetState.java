// Stand-in for com.mojang.renderpearl.api.pipeline.ColorTargetState (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** How a pipeline writes colour. */
public record ColorTargetState(BlendFunction blendFunction) {
    public static final ColorTargetState DEFAULT = new ColorTargetState(null);
}
