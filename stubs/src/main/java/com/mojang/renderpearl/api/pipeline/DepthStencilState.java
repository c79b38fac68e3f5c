// Stand-in for com.mojang.renderpearl.api.pipeline.DepthStencilState (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** Depth test and write. */
public record DepthStencilState(CompareOp depthTest, boolean writeDepth) {
}
