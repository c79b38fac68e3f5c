// Stand-in for net.minecraft.client.resources.model.geometry.BakedQuad (game/loader API; not the real code).
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.rendertype.RenderType;

/** One quad of a baked model. */
public record BakedQuad(MaterialInfo materialInfo) {
    /** How the quad is drawn. */
    public record MaterialInfo(RenderType itemRenderType) {
    }
}
