// Stand-in for com.mojang.renderpearl.api.pipeline.CompareOp (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** Depth comparison. */
public enum CompareOp {
    ALWAYS_PASS,
    LESS_THAN_OR_EQUAL,
    GREATER_THAN_OR_EQUAL
}
