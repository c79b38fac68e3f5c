// Stand-in for com.mojang.renderpearl.api.pipeline.PrimitiveTopology (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** How vertices form primitives. */
public enum PrimitiveTopology {
    TRIANGLES,
    QUADS
}
