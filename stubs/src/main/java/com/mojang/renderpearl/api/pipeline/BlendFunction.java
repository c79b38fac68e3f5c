// Stand-in for com.mojang.renderpearl.api.pipeline.BlendFunction (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

/** Colour blending. */
public record BlendFunction(String name) {
    public static final BlendFunction TRANSLUCENT = new BlendFunction("translucent");
}
