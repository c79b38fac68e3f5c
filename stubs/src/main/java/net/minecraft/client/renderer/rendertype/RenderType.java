// Stand-in for net.minecraft.client.renderer.rendertype.RenderType (game/loader API; not the real code).
package net.minecraft.client.renderer.rendertype;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.peldatix.mixin.ChamsRenderTypeAccessor;

/** A named render setup. */
public class RenderType implements ChamsRenderTypeAccessor {
    private final String name;
    private final RenderSetup state;

    protected RenderType(String name, RenderSetup state) {
        this.name = name;
        this.state = state;
    }

    public static RenderType create(String name, RenderSetup setup) {
        return new RenderType(name, setup);
    }

    public RenderPipeline pipeline() {
        return state.pipeline;
    }

    /** In place of the mod's accessor mixin. */
    @Override
    public RenderSetup c7557client$getState() {
        return state;
    }
}
