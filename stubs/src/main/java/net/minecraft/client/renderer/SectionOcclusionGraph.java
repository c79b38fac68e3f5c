// Stand-in for net.minecraft.client.renderer.SectionOcclusionGraph (game/loader API; not the real code).
package net.minecraft.client.renderer;

/** Visibility of chunk sections. */
public class SectionOcclusionGraph {
    public void invalidate() {
    }
}
