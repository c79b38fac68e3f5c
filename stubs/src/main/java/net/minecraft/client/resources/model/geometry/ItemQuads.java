// Stand-in for net.minecraft.client.resources.model.geometry.ItemQuads (game/loader API; not the real code).
package net.minecraft.client.resources.model.geometry;

import java.util.List;

/** The quads of one item layer. */
public record ItemQuads(List<BakedQuad> all) {
}
