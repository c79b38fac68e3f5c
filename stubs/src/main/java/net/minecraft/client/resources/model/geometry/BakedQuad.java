// Stand-in for net.minecraft.client.resources.model.geometry.BakedQuad (game/loader API; not the real code).
package net.minecraft.client.resources.model.geometry;

/** One quad of a baked model. */
public record BakedQuad(int[] vertices) {
}
