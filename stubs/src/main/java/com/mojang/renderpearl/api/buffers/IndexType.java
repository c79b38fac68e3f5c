// Stand-in for com.mojang.renderpearl.api.buffers.IndexType (game/loader API; not the real code).
package com.mojang.renderpearl.api.buffers;

/** Size of one index. */
public enum IndexType {
    SHORT,
    INT
}
