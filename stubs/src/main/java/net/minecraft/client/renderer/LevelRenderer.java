// Stand-in for net.minecraft.client.renderer.LevelRenderer (game/loader API; not the real code).
package net.minecraft.client.renderer;

/** The world renderer. */
public class LevelRenderer {
    private final SectionOcclusionGraph sectionOcclusionGraph = new SectionOcclusionGraph();

    public SectionOcclusionGraph sectionOcclusionGraph() {
        return sectionOcclusionGraph;
    }
}
