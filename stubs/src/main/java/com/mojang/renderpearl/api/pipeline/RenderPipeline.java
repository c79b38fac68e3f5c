// Stand-in for com.mojang.renderpearl.api.pipeline.RenderPipeline (game/loader API; not the real code).
package com.mojang.renderpearl.api.pipeline;

import com.mojang.renderpearl.api.vertex.VertexFormat;
import net.minecraft.resources.Identifier;

/** Shaders and fixed state of a draw. */
public class RenderPipeline {
    private final Identifier location;
    private final PrimitiveTopology primitiveTopology;

    private RenderPipeline(Builder builder) {
        this.location = builder.location;
        this.primitiveTopology = builder.primitiveTopology;
    }

    /**
     * The snippets are ignored here, unlike the game's builder, which starts from the state the
     * given snippets carry.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public PrimitiveTopology primitiveTopology() {
        return primitiveTopology;
    }

    /** A shared part of several pipelines. */
    public record Snippet(String name) {
    }

    /** Collects the pipeline state; the stand-in keeps location and topology. */
    public static class Builder {
        private Identifier location;
        private PrimitiveTopology primitiveTopology = PrimitiveTopology.TRIANGLES;

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public Builder withPrimitiveTopology(PrimitiveTopology topology) {
            this.primitiveTopology = topology;
            return this;
        }

        public Builder withVertexShader(Identifier shader) {
            return this;
        }

        public Builder withFragmentShader(Identifier shader) {
            return this;
        }

        public Builder withBindGroupLayout(BindGroupLayout layout) {
            return this;
        }

        public Builder withShaderDefine(String define) {
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            return this;
        }

        public Builder withDepthStencilState(DepthStencilState state) {
            return this;
        }

        public Builder withVertexBinding(int slot, VertexFormat format) {
            return this;
        }

        public Builder withCull(boolean cull) {
            return this;
        }

        /**
         * Nothing is checked here; the game's build throws when the location or a shader is
         * missing.
         */
        public RenderPipeline build() {
            return new RenderPipeline(this);
        }
    }
}
