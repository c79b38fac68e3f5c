// Stand-in for com.mojang.blaze3d.vertex.ByteBufferBuilder (game/loader API; not the real code).
package com.mojang.blaze3d.vertex;

/** Memory for vertex data. */
public class ByteBufferBuilder implements AutoCloseable {
    private final int capacity;

    private ByteBufferBuilder(int capacity) {
        this.capacity = capacity;
    }

    public static ByteBufferBuilder exactlySized(int size) {
        return new ByteBufferBuilder(size);
    }

    @Override
    public void close() {
    }
}
