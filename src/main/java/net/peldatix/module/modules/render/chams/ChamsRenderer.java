/*
 * Drives the per-entity chams pass through static state. track() records, per render-state object,
 * the category of each entity that should get chams. begin() activates that category's cached
 * style and packs the entity's pose-transformed centre and size into the light, overlay and colour
 * values, which are read back through the active*() getters. While a style is active,
 * activeRenderType() swaps each submitted render type for a cached chams type that keeps its
 * Sampler0 texture for alpha masking. end() deactivates the style, and clearTracked() drops all
 * recorded render states.
 */
package net.peldatix.module.modules.render.chams;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.renderpearl.api.pipeline.BlendFunction;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.CompareOp;
import com.mojang.renderpearl.api.pipeline.DepthStencilState;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.textures.GpuSampler;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.peldatix.mixin.ChamsRenderSetupAccessor;
import net.peldatix.mixin.ChamsRenderTypeAccessor;
import net.peldatix.mixin.ChamsTextureBindingAccessor;
import net.peldatix.module.modules.movement.FreecamModule;
import net.peldatix.module.modules.render.FreelookModule;
import net.peldatix.module.modules.render.esp.EntityCategory;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.TextureTransform;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class ChamsRenderer {

    // Depth compare GREATER_THAN_OR_EQUAL without depth writes; the masked variant samples Sampler0 for alpha.
    private static final RenderPipeline VISIBLE_ONLY = pipeline("visible_only", false);
    private static final RenderPipeline VISIBLE_ONLY_MASKED = pipeline("visible_only_masked", true);

    /** Which render state belongs to which category. */
    private static final Map<EntityRenderState, EntityCategory> TRACKED = new IdentityHashMap<>();

    /** One style per category, created lazily. */
    private static final Map<EntityCategory, ChamsStyle> CATEGORY_STYLES = new IdentityHashMap<>();

    /**
     * Non-null only between begin() and end(). activeRenderType() and isActive() depend on it.
     */
    private static ChamsStyle activeStyle;
    /** High bits of the z position plus the entity size, packed into the light channel. */
    private static int activeLight;
    /** High bits of the x/y position, packed into the overlay channel. */
    private static int activeOverlay;
    /** Low bits of the x/y/z position in the vertex color, alpha fully opaque. */
    private static int activeColor;

    private ChamsRenderer() {
    }

    /**
     * A null texture is a valid component; it selects the unmasked pipeline.
     */
    private record Key(ChamsStyle style, Identifier texture) {}

    /**
     * Both variants share the shader and the ENTITY vertex format. alphaMask adds the SAMPLER0
     * bind group and the ALPHA_MASK define. Both are registered when the class is initialised.
     */
    private static RenderPipeline pipeline(String name, boolean alphaMask) {
        Identifier shader = Identifier.fromNamespaceAndPath("c7557client", "core/chams");

        RenderPipeline.Builder builder = RenderPipeline.builder(RenderPipelines.GLOBALS_SNIPPET)
            .withBindGroupLayout(BindGroupLayouts.PROJECTION)
            .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
            .withLocation(Identifier.fromNamespaceAndPath("c7557client", "pipeline/chams_" + name))
            .withVertexShader(shader)
            .withFragmentShader(shader)
            .withVertexBinding(0, DefaultVertexFormat.ENTITY)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withDepthStencilState(new DepthStencilState(CompareOp.GREATER_THAN_OR_EQUAL, false));

        if (alphaMask) {
            builder
                .withBindGroupLayout(BindGroupLayouts.SAMPLER0)
                .withShaderDefine("ALPHA_MASK");
        }

        return RenderPipelines.register(builder.build());
    }

    public static void clearTracked() {
        TRACKED.clear();
    }

    public static void init() {
        ChamsFeatureRenderer.init();
    }

    /**
     * Only marks entities with an active style – everything else stays untouched.
     */
    public static void track(Entity entity, EntityRenderState renderState) {
        ChamsModule module = ChamsModule.getInstance();
        // With no module, or with it disabled, nothing is recorded, so begin() later finds no
        // category.
        if (module == null || !module.isEnabled()) {
            return;
        }
        if (entity instanceof LocalPlayer && !includeSelf(module)) {
            return;
        }

        EntityCategory category = module.resolve(entity);
        // A null category stores nothing, and an earlier entry for the same render-state object is
        // kept.
        if (category != null) {
            TRACKED.put(renderState, category);
        }
    }

    private static boolean includeSelf(ChamsModule module) {
        // In Freecam and Freelook the own player always gets chams.
        FreecamModule freecam = FreecamModule.getInstance();
        FreelookModule freelook = FreelookModule.getInstance();
        // The local player is included if the setting is on, or if either Freecam or Freelook is
        // enabled.
        return module.includeSelf()
            || (freecam != null && freecam.isEnabled())
            || (freelook != null && freelook.isEnabled());
    }

    /**
     * Activates the tracked category's style for this render state, if any.
     */
    public static void begin(EntityRenderState renderState, double x, double y, double z, PoseStack matrices) {
        EntityCategory category = TRACKED.get(renderState);
        ChamsModule module = ChamsModule.getInstance();
        // Render states that were never tracked activate nothing.
        if (category == null || module == null) {
            return;
        }

        // Center of the bounding box, transformed by the current pose.
        Vector3f anchor = matrices.last().pose().transformPosition(
            (float) x, (float) (y + renderState.boundingBoxHeight / 2), (float) z, new Vector3f());

        // Half of the larger bounding box dimension.
        float size = Math.max(renderState.boundingBoxHeight, renderState.boundingBoxWidth) * 0.5f;

        // Each category gets one style, created on first use and reused for every entity in it.
        begin(CATEGORY_STYLES.computeIfAbsent(category, ChamsRenderer::categoryStyle), anchor, size);
    }

    /**
     * Entity-independent part of begin(): activates the given style and encodes position and size
     * into the light, overlay and color channels.
     */
    public static void begin(ChamsStyle style, Vector3f anchor, float size) {
        activeStyle = style;

        // Example: anchor.x = 1.5 gives 12288. x >> 8 = 48 goes to the overlay and x & 0xFF = 0
        // goes to the colour. Negative values keep their sign bits in the 16-bit half.
        int x = fixed(anchor.x);
        int y = fixed(anchor.y);
        int z = fixed(anchor.z);
        activeOverlay = pack(x >> 8, y >> 8);
        // The size is stored in 1/64 units, clamped to 1..32767. Example: height 1.8 and width 0.6
        // give size 0.9, which is stored as round(57.6) = 58.
        activeLight = pack(z >> 8, Math.max(1, Math.min(Math.round(size * 2 * 32), 0x7FFF)));
        activeColor = 0xFF000000 | (x & 0xFF) << 16 | (y & 0xFF) << 8 | (z & 0xFF);
    }

    public static void end() {
        activeStyle = null;
    }

    /**
     * Returns the chams render type for the submitted one while a style is active, otherwise null.
     * The original Sampler0 texture, if present, is kept for alpha masking.
     */
    public static RenderType activeRenderType(RenderType originalRenderType) {
        // Returns null when no style is active, and also when the type is already a chams type, so
        // a chams type is never wrapped again.
        if (activeStyle == null || isChams(originalRenderType)) {
            return null;
        }

        // The accessors expose the render setup's texture map; only the "Sampler0" entry matters
        // here.
        RenderSetup setup = ((ChamsRenderTypeAccessor) originalRenderType).c7557client$getState();
        Object original = ((ChamsRenderSetupAccessor) setup).c7557client$getTextures().get("Sampler0");

        // Without Sampler0 there is one unmasked render type per style.
        if (original == null) {
            return renderType(activeStyle, null, null);
        }

        ChamsTextureBindingAccessor texture = (ChamsTextureBindingAccessor) original;
        return renderType(activeStyle, texture.c7557client$getLocation(), texture.c7557client$getSampler());
    }

    public static boolean isActive() {
        return activeStyle != null;
    }

    public static int activeLight() {
        return activeLight;
    }

    public static int activeOverlay() {
        return activeOverlay;
    }

    public static int activeColor() {
        return activeColor;
    }

    /**
     * The check is by pipeline identity, which matches any type built from either chams pipeline.
     */
    public static boolean isChams(RenderType renderType) {
        RenderPipeline pipeline = renderType.pipeline();
        return pipeline == VISIBLE_ONLY || pipeline == VISIBLE_ONLY_MASKED;
    }

    private static RenderType renderType(ChamsStyle style, Identifier texture, Supplier<GpuSampler> sampler) {
        // The sampler is used only when a key is first created; later calls with the same style
        // and texture return the cached type.
        return RENDER_TYPES.computeIfAbsent(new Key(style, texture), key -> {
            String name = "c7557client_chams_" + key.style().id()
                + (key.texture() != null ? "_" + key.texture().toDebugFileName() : "");

            // Masked when a texture is present; the masked pipeline samples Sampler0 for alpha.
            RenderPipeline pipeline = key.texture() != null ? VISIBLE_ONLY_MASKED : VISIBLE_ONLY;

            RenderSetup.RenderSetupBuilder setupBuilder = RenderSetup.builder(pipeline)
                .setTextureTransform(new TextureTransform(name, key.style()::parameters))
                .sortOnUpload();

            if (key.texture() != null) {
                setupBuilder.withTexture("Sampler0", key.texture(), sampler);
            }

            return RenderType.create(name, setupBuilder.createRenderSetup());
        });
    }

    // Cached render types per style and texture.
    private static final Map<Key, RenderType> RENDER_TYPES = new HashMap<>();

    private static ChamsStyle categoryStyle(EntityCategory category) {
        // Locale.ROOT keeps the lowercased id the same whatever the system locale.
        String id = category.getDisplayName().toLowerCase(Locale.ROOT);

        return new ChamsStyle() {
            @Override
            public String id() {
                return id;
            }

            @Override
            public Matrix4f parameters() {
                ChamsModule module = ChamsModule.getInstance();
                // Combines the category's two colours and opacity with the module-wide rim glow,
                // phases, scale and warp; flat mode is off.
                return ChamsStyle.parameters(
                    category.rgb(), category.getOpacity().getValue().floatValue(), category.rgb2(),
                    module.getRimGlow(), module.getPhaseA(), module.getPhaseB(), module.getScale(), module.getWarp(), false);
            }
        };
    }

    /** 13 fractional bits, clamped to a signed 24-bit range. */
    private static int fixed(float value) {
        // 8192 units per block; the clamp limits values to about ±1024 blocks. Example: -1.0 gives
        // -8192.
        return Math.max(-(1 << 23), Math.min((1 << 23) - 1, Math.round(value * (1 << 13))));
    }

    private static int pack(int a, int b) {
        // a fills the low 16 bits and b the high 16; each is truncated to 16 bits first.
        return (a & 0xFFFF) | ((b & 0xFFFF) << 16);
    }
}
