// Stand-in for net.minecraft.client.renderer.texture.UvMapping (game/loader API; not the real code).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Remaps texture coordinates of a vertex stream; the stand-in passes it through. */
public interface UvMapping {
    default VertexConsumer wrap(VertexConsumer consumer) {
        return consumer;
    }
}
