// Stand-in for com.mojang.blaze3d.vertex.MeshData (game/loader API; not the real code).
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

/** A built mesh. */
public class MeshData implements AutoCloseable {
    private final ByteBuffer vertexBuffer;

    public MeshData(ByteBuffer vertexBuffer) {
        this.vertexBuffer = vertexBuffer;
    }

    public ByteBuffer vertexBuffer() {
        return vertexBuffer;
    }

    @Override
    public void close() {
    }
}
