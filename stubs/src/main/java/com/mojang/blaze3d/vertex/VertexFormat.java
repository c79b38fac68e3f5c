// Stand-in for com.mojang.blaze3d.vertex.VertexFormat (game/loader API; not the real code).
package com.mojang.blaze3d.vertex;

/** Layout of one vertex. */
public class VertexFormat {
    private final int vertexSize;

    public VertexFormat(int vertexSize) {
        this.vertexSize = vertexSize;
    }

    public int getVertexSize() {
        return vertexSize;
    }
}
