/*
 * Draws the menu background as a full-screen shader quad and draws the client logo block. A caller
 * asks replacesBackground whether a screen qualifies and then calls requestBackground to set a
 * one-shot flag. A later renderRequestedBackground consumes that flag and issues the draw, so each
 * request produces at most one draw. Static state holds the lazily built vertex buffer, two
 * animation phases and the last frame timestamp. Module settings are read fresh on every draw and
 * packed into a 4x4 matrix for the shader.
 */
package net.peldatix.module.modules.render.menu;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.Optional;
import java.util.OptionalDouble;

import net.peldatix.client.C7557Client;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.ClientLogo;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Rendert den flüssigen Shader-Hintergrund des Better-Menu.
 * {@link #replacesBackground(Screen)} entscheidet, ob ein Menü den Hintergrund
 * ersetzt, {@link #requestBackground()} plant die Zeichnung, und
 * {@link #renderRequestedBackground()} führt sie aus.
 */
public final class BetterMenuRenderer {

    /**
     * The pipeline is registered once in the static initialiser, which is why the empty init()
     * exists. Culling is off and the vertex format carries positions only, so everything else
     * reaches the shader through uniforms.
     */
    private static final RenderPipeline PIPELINE = RenderPipelines.register(
            RenderPipeline.builder(RenderPipelines.GLOBALS_SNIPPET)
                    .withBindGroupLayout(BindGroupLayouts.PROJECTION)
                    .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
                    .withLocation(Identifier.fromNamespaceAndPath("c7557client", "pipeline/better_menu"))
                    .withVertexShader(Identifier.fromNamespaceAndPath("c7557client", "core/better_menu"))
                    .withFragmentShader(Identifier.fromNamespaceAndPath("c7557client", "core/better_menu"))
                    .withColorTargetState(ColorTargetState.DEFAULT)
                    .withCull(false)
                    .withVertexBinding(0, DefaultVertexFormat.POSITION)
                    .withPrimitiveTopology(PrimitiveTopology.QUADS)
                    .build());

    /**
     * Created on the first draw and then reused for every later one.
     */
    private static GpuBuffer quad;

    /**
     * Animation phases in radians, kept in [0, 2π) by the modulo in advancePhases.
     */
    private static float phaseA;

    private static float phaseB;

    /**
     * Zero means no frame has been timed yet, which makes the first step's dt 0.
     */
    private static long lastNanos;

    /** Geplante Hintergrund-Zeichnung für den nächsten Aufruf von {@link #renderRequestedBackground()}. */
    private static boolean backgroundRequested;

    private BetterMenuRenderer() {
    }

    /** Erzwingt die Klassenladung. */
    public static void init() {
    }

    /**
     * Ersetzt das aktive Modul den Hintergrund des Menüs? Ja, wenn Modul an,
     * Stil nicht „Vanilla“ und das Menü im Umfang liegt (Hauptmenü immer,
     * weitere Menüs nur bei „allMenus“).
     */
    public static boolean replacesBackground(Screen screen) {
        // With the module on, Fluid mode and allMenus off, a TitleScreen gives true and an options
        // screen gives false. Vanilla mode gives false for every screen.
        BetterMenuModule module = BetterMenuModule.active();
        return module != null
                && module.backgroundMode() != BetterMenuModule.BACKGROUND_VANILLA
                && (module.allMenus() || screen instanceof TitleScreen);
    }

    /** Plant die Hintergrund-Zeichnung. */
    public static void requestBackground() {
        backgroundRequested = true;
    }

    /**
     * Zeichnet den geplanten Hintergrund als Vollbild-Quad in das Haupt-Render-Target,
     * sofern eine Zeichnung angefordert wurde und das Modul aktiv ist.
     */
    public static void renderRequestedBackground() {
        if (!backgroundRequested) {
            return;
        }
        // The flag is cleared before the module check, so a request made while the module is off
        // is dropped instead of drawing on a later frame.
        backgroundRequested = false;
        BetterMenuModule module = BetterMenuModule.active();
        if (module == null) {
            return;
        }
        if (quad == null) {
            buildQuad();
        }
        // Phases advance only when a background is drawn. After a pause, advancePhases caps the
        // next step at 0.25 s of motion.
        advancePhases(module.speed());

        RenderTarget target = Minecraft.getInstance().gameRenderer.mainRenderTarget();
        // An identity model matrix is used because the quad is already in clip space. The Vector4f
        // carries the target size in pixels, and the last argument carries the packed colour and
        // pattern parameters.
        GpuBufferSlice transform = RenderSystem.getDynamicUniforms().writeTransform(
                new Matrix4f(),
                new Vector4f(target.width, target.height, 0.0f, 0.0f),
                new Vector3f(),
                parameters(module));

        RenderSystem.AutoStorageIndexBuffer indices =
                RenderSystem.getSequentialBuffer(PrimitiveTopology.QUADS);
        // Six indices from the sequential quad index buffer turn the four vertices into two
        // triangles.
        GpuBuffer indexBuffer = indices.getBuffer(6);

        // No clear colour or clear depth is given, so the pass draws over whatever the target
        // already holds.
        try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(
                () -> "7557 better menu",
                target.getColorTextureView(), Optional.empty(),
                target.getDepthTextureView(), OptionalDouble.empty())) {
            pass.setPipeline(RenderSystem.getCompiledPipeline(PIPELINE));
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("DynamicTransforms", transform);
            pass.setVertexBuffer(0, quad.slice());
            pass.setIndexBuffer(indexBuffer, indices.type());
            pass.drawIndexed(6, 1, 0, 0, 0);
        }
    }

    /** Driftet beide Phasen mit der gemessenen Frame-Zeit — unabhängig von der Spielzeit. */
    private static void advancePhases(float speed) {
        long now = System.nanoTime();
        // At 60 fps dt is about 0.0167 s. A two-second stall is clamped to 0.25 s, so the pattern
        // does not leap.
        float dt = lastNanos == 0L ? 0.0f : Math.min((now - lastNanos) / 1_000_000_000f, 0.25f);
        lastNanos = now;
        // At speed 0.6 and 60 fps, phaseA grows by 0.6 × 0.35 / 60 ≈ 0.0035 and phaseB by about
        // 0.0023 per frame. The different rates let the phases drift against each other, and the
        // modulo keeps the floats small so precision holds over long sessions.
        phaseA = (phaseA + dt * speed * 0.35f) % Mth.TWO_PI;
        phaseB = (phaseB + dt * speed * 0.23f) % Mth.TWO_PI;
    }

    /** Farben und Parameter für den Shader, in eine Matrix gepackt. */
    private static Matrix4f parameters(BetterMenuModule module) {
        int c1 = module.primary();
        int c2 = module.secondary();
        int base = module.base();
        boolean fluid = module.backgroundMode() == BetterMenuModule.BACKGROUND_FLUID;
        // JOML's 16-float constructor fills the matrix column by column, so each line here is one
        // column. The columns are colour 1 with intensity, colour 2 with vignette, the phases with
        // scale and the fluid flag (1 or 0), then the base colour.
        return new Matrix4f(
                red(c1), green(c1), blue(c1), module.intensity(),
                red(c2), green(c2), blue(c2), module.vignette(),
                phaseA, phaseB, module.patternScale(), fluid ? 1.0f : 0.0f,
                red(base), green(base), blue(base), 0.0f);
    }

    private static float red(int argb) {
        // Takes bits 16–23 and scales them to 0..1. For 0xFF336699, red is 0x33 = 51, which gives
        // 0.2.
        return ((argb >> 16) & 0xFF) / 255.0f;
    }

    private static float green(int argb) {
        return ((argb >> 8) & 0xFF) / 255.0f;
    }

    private static float blue(int argb) {
        return (argb & 0xFF) / 255.0f;
    }

    private static void buildQuad() {
        // Sized for exactly four position-only vertices, the corners of the quad.
        try (ByteBufferBuilder builder = ByteBufferBuilder.exactlySized(4 * DefaultVertexFormat.POSITION.getVertexSize())) {
            BufferBuilder bufferBuilder = new BufferBuilder(builder, PrimitiveTopology.QUADS, DefaultVertexFormat.POSITION);
            // The corners span −1 to 1 on both axes, covering the whole viewport in clip space
            // with the identity transform.
            bufferBuilder.addVertex(-1.0f, -1.0f, 0.0f);
            bufferBuilder.addVertex(1.0f, -1.0f, 0.0f);
            bufferBuilder.addVertex(1.0f, 1.0f, 0.0f);
            bufferBuilder.addVertex(-1.0f, 1.0f, 0.0f);
            // The mesh is closed right after upload, so only the GPU buffer outlives this method.
            try (MeshData mesh = bufferBuilder.buildOrThrow()) {
                quad = RenderSystem.getDevice().createBuffer(
                        () -> "7557 better menu quad", 32, mesh.vertexBuffer());
            }
        }
    }

    /**
     * Logo-Block oben mittig: großes Logo mit Wortmarke und darunter die
     * Client-Version, mit der angegebenen Deckkraft.
     */
    public static void renderLogo(GuiGraphicsExtractor graphics, int screenWidth, float alpha) {
        // Near-zero alpha skips all drawing, including the overlay setup.
        if (alpha <= 0.01f) {
            return;
        }
        Ui.beginOverlay(graphics, Minecraft.getInstance().getWindow().getGuiScale());
        float size = 40.0f;
        float scale = 2.4f;
        String wordmark = "7557 Client";
        // The total width is the logo, a 10 px gap and the scaled wordmark, so the whole block can
        // be centred; rounding x keeps it on whole pixels.
        float width = size + 10.0f + Ui.textWidth(wordmark, UiFont.STRONG) * scale;
        float x = Math.round((screenWidth - width) / 2.0f);
        float y = 22.0f;
        // An alpha of 0.5 gives Math.round(127.5) = 128.
        int a = Math.round(255.0f * alpha);

        ClientLogo.draw(x, y, size, alpha);
        float textX = x + size + 10.0f;
        float centerY = y + size / 2.0f;
        // Scaling is anchored at the text start and the logo's vertical centre, so the enlarged
        // wordmark stays level with the logo. popTranslate below undoes this push.
        Ui.pushScale(textX, centerY, scale);
        Ui.text(wordmark, textX, centerY, UiFont.STRONG, Theme.withAlpha(Theme.ZINC_50, a));
        Ui.popTranslate();

        // The version line sits 10 px below the logo and is centred on the screen, not on the logo
        // block.
        String version = "Vanilla Client \u00b7 v" + C7557Client.version();
        Ui.textCentered(version, screenWidth / 2.0f, y + size + 10.0f, UiFont.SMALL,
                Theme.withAlpha(Theme.ZINC_400, a));
        // Closes the overlay opened by beginOverlay.
        Ui.end();
    }
}
