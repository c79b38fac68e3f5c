// Stand-in for net.minecraft.client.renderer.RenderPipelines (game/loader API; not the real code).
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

/** The game's render pipelines and the pipeline registry. */
public class RenderPipelines {
    public static final RenderPipeline.Snippet GLOBALS_SNIPPET = new RenderPipeline.Snippet("globals");
    private static final List<RenderPipeline> PIPELINES = new ArrayList<>();
    /**
     * Built with only the globals snippet and a location, unlike the game's pipelines, which also
     * set shaders and vertex formats.
     */
    public static final RenderPipeline GUI = register(RenderPipeline.builder(GLOBALS_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("minecraft", "pipeline/gui")).build());
    public static final RenderPipeline GUI_TEXTURED = register(RenderPipeline.builder(GLOBALS_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("minecraft", "pipeline/gui_textured")).build());

    public static RenderPipeline register(RenderPipeline pipeline) {
        PIPELINES.add(pipeline);
        return pipeline;
    }
}
