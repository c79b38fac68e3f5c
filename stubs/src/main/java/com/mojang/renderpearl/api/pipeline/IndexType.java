// Stand-in for com.mojang.renderpearl.api.pipeline.IndexType (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** Size of one index. */
public enum IndexType {
    SHORT,
    INT
}
