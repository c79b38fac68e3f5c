// Stand-in for com.mojang.renderpearl.api.pipeline.CompiledRenderPipeline (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** A pipeline ready for the device. */
public record CompiledRenderPipeline(RenderPipeline pipeline) {
}
