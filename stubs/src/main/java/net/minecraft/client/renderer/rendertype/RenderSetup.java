// Stand-in for net.minecraft.client.renderer.rendertype.RenderSetup (game/loader API; not the real code).
package net.minecraft.client.renderer.rendertype;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.textures.GpuSampler;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;
import net.peldatix.mixin.ChamsRenderSetupAccessor;
import net.peldatix.mixin.ChamsTextureBindingAccessor;

/** Pipeline and textures of a render type. */
public class RenderSetup implements ChamsRenderSetupAccessor {
    final RenderPipeline pipeline;
    private final Map<String, TextureBinding> textures;

    private RenderSetup(RenderSetupBuilder builder) {
        this.pipeline = builder.pipeline;
        this.textures = Map.copyOf(builder.textures);
    }

    public static RenderSetupBuilder builder(RenderPipeline pipeline) {
        return new RenderSetupBuilder(pipeline);
    }

    /** In place of the mod's accessor mixin. */
    @Override
    public Map<String, TextureBinding> c7557client$getTextures() {
        return textures;
    }

    /** A texture bound to a sampler slot (package-private, as in the game). */
    record TextureBinding(Identifier location, Supplier<GpuSampler> sampler)
            implements ChamsTextureBindingAccessor {
        /** In place of the mod's accessor mixin. */
        @Override
        public Identifier c7557client$getLocation() {
            return location;
        }

        @Override
        public Supplier<GpuSampler> c7557client$getSampler() {
            return sampler;
        }
    }

    /** Builds a RenderSetup. */
    public static class RenderSetupBuilder {
        private final RenderPipeline pipeline;
        private final Map<String, TextureBinding> textures = new LinkedHashMap<>();

        RenderSetupBuilder(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        public RenderSetupBuilder withTexture(String name, Identifier location, Supplier<GpuSampler> sampler) {
            textures.put(name, new TextureBinding(location, sampler));
            return this;
        }

        /**
         * The transform is ignored in this stub, so the built setup carries none, while the game's
         * builder keeps it for the render type.
         */
        public RenderSetupBuilder setTextureTransform(TextureTransform transform) {
            return this;
        }

        /**
         * Does nothing in this stub; the game's builder marks the setup so its vertices are sorted
         * when uploaded.
         */
        public RenderSetupBuilder sortOnUpload() {
            return this;
        }

        public RenderSetup createRenderSetup() {
            return new RenderSetup(this);
        }
    }
}
