/*
 * Draws the flowing pattern on a sphere of quads around the viewer using its own translucent
 * pipeline. The pipeline is registered in a static initializer, so init() only has to force class
 * loading. render() builds the vertex buffer once on first use and advances two animation phases
 * from wall-clock time. It then packs colours, opacity, brightness, phases, scale and horizon fade
 * into the matrix argument of the dynamic transform uniform and issues one indexed draw with the
 * shared sequential quad index buffer. The buffer, index count, phases and last timestamp are
 * static state shared across calls.
 */
package net.peldatix.module.modules.render.sky;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.BlendFunction;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.peldatix.gui.Theme;
import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Zeichnet das fließende Muster als Himmelskuppel.
 */
public final class BetterSkyRenderer {

    /**
     * Vertices carry position only, so all colour reaches the shader through the packed parameter
     * matrix.
     */
    private static final RenderPipeline PIPELINE =
            RenderPipelines.register(RenderPipeline.builder(RenderPipelines.GLOBALS_SNIPPET)
                    // Kuppel wird von innen gesehen - kein Culling
                    .withCull(false)
                    .withBindGroupLayout(BindGroupLayouts.PROJECTION)
                    .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
                    .withLocation(Identifier.fromNamespaceAndPath("c7557client", "pipeline/better_sky"))
                    .withVertexShader(Identifier.fromNamespaceAndPath("c7557client", "core/better_sky"))
                    .withFragmentShader(Identifier.fromNamespaceAndPath("c7557client", "core/better_sky"))
                    .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
                    .withVertexBinding(0, DefaultVertexFormat.POSITION)
                    .withPrimitiveTopology(PrimitiveTopology.QUADS)
                    .build());

    /**
     * Elevation runs from this value up to +90 degrees, so with -90 the mesh is a full sphere, not
     * just an upper dome.
     */
    private static final float MIN_ELEVATION = -90f;

    /**
     * 48 × 32 gives 1536 quads, or 6144 vertices.
     */
    private static final int SEGMENTS = 48;
    private static final int RINGS = 32;
    private static final float RADIUS = 100f;

    /**
     * Created lazily on the first draw and never rebuilt; indexCount is set in the same step.
     */
    private static GpuBuffer dome;
    private static int indexCount;

    private static float phaseA, phaseB;
    /**
     * 0 means there is no previous frame, so the next advance uses a delta of 0 instead of a large
     * jump.
     */
    private static long lastNanos;

    private BetterSkyRenderer() {}

    /** Lädt die Klasse, damit die Pipeline registriert wird. */
    public static void init() {
    }

    /**
     * Malt das Muster auf den übergebenen Pass.
     *
     * @param skyColor Himmelsfarbe, aus deren Luminanz die Tageshelligkeit abgeleitet wird
     */
    public static void render(RenderPass pass, int skyColor) {
        BetterSkyModule module = BetterSkyModule.active();
        if (module == null || !module.pattern()) {
            // Resetting the timestamp stops the pattern from leaping ahead when it is shown again;
            // the phases themselves are kept.
            lastNanos = 0;
            return;
        }
        if (dome == null) buildDome();

        advancePhases(module.speed());

        // Brightness is luminance / 0.55, clamped to [0.12, 1]; e.g. luminance 0.22 gives 0.4, a
        // black sky gives 0.12, and anything at or above 0.55 gives 1.
        float day = module.dayNight() ? Mth.clamp(Theme.luminance(skyColor) / 0.55f, 0.12f, 1f) : 1f;

        // Colour multiplier is white and the offset is zero; the last argument carries the packed
        // pattern parameters.
        GpuBufferSlice transform = RenderSystem.getDynamicUniforms().writeTransform(RenderSystem.getModelViewMatrixCopy(),
                new Vector4f(1f, 1f, 1f, 1f), new Vector3f(), parameters(module, day));
        RenderSystem.AutoStorageIndexBuffer regularIndices = RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS);
        // The sequential buffer supplies the indices for quad topology; here 1536 × 6 = 9216.
        GpuBuffer indexBuffer = regularIndices.getBuffer(indexCount);

        pass.pushDebugGroup(() -> "7557 better sky");
        pass.setPipeline(RenderSystem.getCompiledPipeline(PIPELINE));
        RenderSystem.bindDefaultUniforms(pass);
        pass.setUniform("DynamicTransforms", transform);
        pass.setVertexBuffer(0, dome.slice());
        pass.setIndexBuffer(indexBuffer, regularIndices.type());
        pass.drawIndexed(indexCount, 1, 0, 0, 0);
        pass.popDebugGroup();
    }

    /** Schreibt die zwei Musterphasen fort; der Zeitschritt ist auf 0,25 s begrenzt, die Phasen laufen modulo 2π. */
    private static void advancePhases(float speed) {
        long now = System.nanoTime();
        // The 0.25 s cap means a 2 s stall advances the phases as if only 0.25 s had passed.
        float delta = lastNanos == 0 ? 0 : Math.min((now - lastNanos) / 1_000_000_000f, 0.25f);
        lastNanos = now;
        // Phase A moves at 0.25 and phase B at 0.17 radians per second per unit of speed, so the
        // two drift against each other; at speed 0.5 and a 0.016 s frame, phase A grows by 0.002.
        phaseA = (phaseA + delta * speed * 0.25f) % Mth.TWO_PI;
        phaseB = (phaseB + delta * speed * 0.17f) % Mth.TWO_PI;
    }

    /** Packt die Shader-Parameter in die Matrix des Transform-Uniforms - spart einen eigenen Uniform-Block. */
    private static Matrix4f parameters(BetterSkyModule module, float brightness) {
        int p = module.primary(), s = module.secondary();
        // Each group of four fills one JOML column: primary RGB plus opacity, secondary RGB plus
        // brightness, the two phases plus scale and horizon fade, then an unused zero column.
        return new Matrix4f(
                ((p >> 16) & 0xFF) / 255f, ((p >> 8) & 0xFF) / 255f, (p & 0xFF) / 255f, module.patternOpacity(),
                ((s >> 16) & 0xFF) / 255f, ((s >> 8) & 0xFF) / 255f, (s & 0xFF) / 255f, brightness,
                phaseA, phaseB, module.patternScale(), module.horizonFade(),
                0f, 0f, 0f, 0f);
    }

    /** Baut die Kuppel als Quad-Gitter aus einer Parameterisierung von (Azimutwinkel, Elevationswinkel). */
    private static void buildDome() {
        int quads = SEGMENTS * RINGS;
        // Sized exactly for four position vertices per quad; no index data is stored, since
        // drawing uses the shared quad index buffer.
        try (ByteBufferBuilder allocator = ByteBufferBuilder.exactlySized(quads * 4 * DefaultVertexFormat.POSITION.getVertexSize())) {
            BufferBuilder builder = new BufferBuilder(allocator, PrimitiveTopology.QUADS, DefaultVertexFormat.POSITION);
            for (int ring = 0; ring < RINGS; ring++) {
                float v0 = ring / (float) RINGS;
                float v1 = (ring + 1) / (float) RINGS;
                for (int segment = 0; segment < SEGMENTS; segment++) {
                    float u0 = segment / (float) SEGMENTS;
                    float u1 = (segment + 1) / (float) SEGMENTS;
                    // Each cell's corners go in a fixed loop order: (u0,v0), (u1,v0), (u1,v1),
                    // (u0,v1).
                    vertex(builder, u0, v0);
                    vertex(builder, u1, v0);
                    vertex(builder, u1, v1);
                    vertex(builder, u0, v1);
                }
            }
            // The mesh is closed once uploaded, and the outer try closes the allocator.
            try (MeshData mesh = builder.buildOrThrow()) {
                // 32 = Vertex-Buffer-Nutzung
                dome = RenderSystem.getDevice().createBuffer(() -> "7557 better sky dome", 32, mesh.vertexBuffer());
            }
        }
        // Two triangles per quad need 6 indices.
        indexCount = quads * 6;
    }

    private static void vertex(BufferBuilder builder, float u, float v) {
        float azimuth = u * Mth.TWO_PI;
        // v maps linearly from -90 to +90 degrees, so v = 0.5 is the horizon and each ring spans
        // 180 / 32 = 5.625 degrees.
        float elevation = (MIN_ELEVATION + v * (90f - MIN_ELEVATION)) * Mth.DEG_TO_RAD;
        float horizontal = Mth.cos(elevation) * RADIUS;
        // y is up and azimuth 0 points along +z; every vertex lies at distance RADIUS from the
        // origin.
        builder.addVertex(Mth.sin(azimuth) * horizontal, Mth.sin(elevation) * RADIUS, Mth.cos(azimuth) * horizontal);
    }
}
