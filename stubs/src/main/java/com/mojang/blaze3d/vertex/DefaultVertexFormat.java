// Stand-in for com.mojang.blaze3d.vertex.DefaultVertexFormat (game/loader API; not the real code).
package com.mojang.blaze3d.vertex;

import com.mojang.renderpearl.api.vertex.VertexFormat;

/** The game's vertex formats. */
public class DefaultVertexFormat {
    public static final VertexFormat POSITION = new VertexFormat(12);
    public static final VertexFormat ENTITY = new VertexFormat(36);
}
