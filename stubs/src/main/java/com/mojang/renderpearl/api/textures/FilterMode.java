// Stand-in for com.mojang.renderpearl.api.textures.FilterMode (game/loader API; not the real code).
package com.mojang.renderpearl.api.textures;

/** Texture filtering. */
public enum FilterMode {
    NEAREST,
    LINEAR
}
