package net.peldatix.gui.render;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.textures.FilterMode;

import net.peldatix.gui.Theme;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Animierter Fluid-Hintergrund: ein niedrig aufgeloestes, auf der CPU prozedural berechnetes
 * Farbfeld (Domain-Warping + helle Ader), an den Ecken abgerundet maskiert.
 *
 * <p>Aufloesung: halber effektiver Skalierfaktor der GUI, Obergrenze 512 Texel pro Achse.
 */
public final class FluidBackground {

    private static final Identifier ID = Identifier.fromNamespaceAndPath("c7557client", "fluid_background");
    private static final int MAX_SIZE = 512;

    private static DynamicTexture texture;
    /**
     * Size of the current texture. The locals in draw() shadow these names.
     */
    private static int texW, texH;
    private static long startNanos = System.nanoTime();

    private FluidBackground() {
    }

    /**
     * @param intensity 0..1 Buntheit
     * @param speed Fliessgeschwindigkeit (1.0 = Standardzeit)
     * @param alpha Gesamtsichtbarkeit
     */
    public static void draw(float x, float y, float w, float h, float radius,
                            int base, int accent, float intensity, float speed, float alpha) {
        // Half the effective scale. A 300-wide box at scale 2 gives 300 texels, clamped to 8..512.
        float density = Ui.effectiveScale() / 2f;
        int texW = Mth.clamp(Math.round(w * density), 8, MAX_SIZE);
        int texH = Mth.clamp(Math.round(h * density), 8, MAX_SIZE);
        // Recreates the texture only when the texel size changes.
        ensure(texW, texH);

        float t = (System.nanoTime() - startNanos) / 1_000_000_000f * speed;
        // Corner radius in texels, scaled by the theme rounding fraction.
        float r = radius * Theme.rounding * density;

        // Die drei Farben des Feldes: dunkle Basis, helle Bewegung, Licht in Adern.
        int dark = Theme.mix(base, accent, 0.28f * intensity);
        int light = Theme.mix(base, accent, 0.85f * intensity);
        // As an int, -1 is 0xFFFFFFFF.
        int shine = Theme.mix(accent, -1, 0.35f);

        NativeImage pixels = texture.getPixels();
        float aspect = (float) texW / texH;
        for (int py = 0; py < texH; py++) {
            float fy = (py + 0.5f) / texH;
            for (int px = 0; px < texW; px++) {
                // Multiplying x by the aspect ratio keeps pattern features square instead of
                // stretched with the box.
                float fx = ((px + 0.5f) / texW) * aspect; // Flaeche quadratisch halten
                // Domain-Warping: eine langsame, grosse Stroemung faltet die zweite hinein.
                float wx = Mth.sin(fx * 2.1f + t * 0.55f) + Mth.sin(fy * 3.3f - t * 0.37f);
                float wy = Mth.sin(fy * 2.6f - t * 0.43f) + Mth.sin(fx * 1.7f + t * 0.29f);
                float warpedX = fx + 0.45f * wx;
                float warpedY = fy + 0.45f * wy;
                float value = 0.5f + 0.5f * Mth.sin(warpedX * 2.4f
                        + Mth.sin(warpedY * 3.1f + t * 0.21f) * 1.3f + t * 0.17f);

                // Weicher Uebergang zwischen den Farben, schmales Lichtband um value = 0.62.
                int color = Theme.mix(dark, light, smooth(0.35f, 0.9f, value));
                // Positive only within 1/14 of 0.62, that is value 0.549..0.691, peaking at 1
                // exactly at 0.62.
                float shineband = 1f - Math.abs(value - 0.62f) * 14f;
                if (shineband > 0f) {
                    color = Theme.mix(color, shine, shineband * 0.35f * intensity);
                }

                // Sampled at texel centres, matching the mask's distance maths.
                float a = alpha * mask(px + 0.5f, py + 0.5f, texW, texH, r);
                pixels.setPixel(px, py, Theme.withAlpha(color, Math.round(a * 255f)));
            }
        }
        // Uploaded once, after every texel of this frame is written.
        texture.upload();

        Ui.image(ID, x, y, w, h, texW, texH, 0xFFFFFFFF);
    }

    /** Hermite-Kurve - weiche Uebergaenge im Feld. */
    private static float smooth(float edge0, float edge1, float value) {
        float t = Mth.clamp((value - edge0) / (edge1 - edge0), 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    /** Abdeckung fuer die Rundung (exakte Innenflaeche, Kanten-SDF als Ramp). */
    private static float mask(float px, float py, int w, int h, float r) {
        // A radius of half a texel or less shows no rounding, so coverage is full.
        if (r <= 0.5f) return 1f;
        float cx = Math.max(r - px, Math.max(0f, px - (w - r)));
        float cy = Math.max(r - py, Math.max(0f, py - (h - r)));
        // Only points outside the straight edges in both axes lie in a corner square and need the
        // distance test.
        if (cx <= 0f || cy <= 0f) return 1f;
        float d = (float) Math.sqrt(cx * cx + cy * cy);
        // One-texel ramp: coverage is 1 at distance r-0.5 and 0 at r+0.5.
        return Mth.clamp(r - d + 0.5f, 0f, 1f);
    }

    private static void ensure(int w, int h) {
        if (texture != null && texW == w && texH == h) return;
        DynamicTexture fresh = new DynamicTexture(() -> "c7557client fluid background", w, h, true) {
            {
                // Instance initializer: linear filtering with clamped edges, so the upscaled field
                // is smoothed and borders do not wrap.
                sampler = RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
            }
        };
        // Registers under the same ID each time, so draw() always refers to the newest texture.
        Minecraft.getInstance().getTextureManager().register(ID, fresh);
        texture = fresh;
        texW = w;
        texH = h;
    }
}
