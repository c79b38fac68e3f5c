// Stand-in for com.mojang.renderpearl.api.vertex.VertexFormat (game/loader API; not the real code).
package com.mojang.renderpearl.api.vertex;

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
