// Stand-in for com.mojang.renderpearl.api.textures.GpuTextureView (game/loader API; not the real code).
package com.mojang.renderpearl.api.textures;

/** A view of a GPU texture. */
public class GpuTextureView {
}
