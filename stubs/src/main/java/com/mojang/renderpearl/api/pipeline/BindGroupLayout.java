// Stand-in for com.mojang.renderpearl.api.pipeline.BindGroupLayout (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** Layout of a group of shader bindings. */
public record BindGroupLayout(String name) {
}
