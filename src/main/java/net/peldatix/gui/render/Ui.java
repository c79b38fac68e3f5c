package net.peldatix.gui.render;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.platform.cursor.CursorType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.ThemeConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * The immediate-mode drawing canvas for the UI.
 *
 * <ul>
 *   <li>{@link #begin} pushes a matrix that undoes the GUI scale once, so every coordinate handed
 *       in is a logical pixel that gets snapped to the physical grid of the UI scale.</li>
 *   <li>Rounded corners and circles are anti-aliased image blits sampling a rasterized
 *       supersampled coverage mask — see {@link ShapeTextures}.</li>
 *   <li>Plain rects are tinted blits of the atlas's white texel.</li>
 *   <li>{@link #end} uploads newly rasterized atlas shapes to the GPU.</li>
 * </ul>
 */
public final class Ui {
    private static GuiGraphicsExtractor g;
    /**
     * Stays 2 until the first setup.
     */
    private static int scale = 2;
    private static float width, height;
    /** Scale factor layered on top of the base grid scale by nested widget transforms. */
    private static float extraScale = 1f;

    /**
     * Holds the previous extraScale for every push. translate pushes too, so popTranslate
     * correctly pairs with both translate and pushScale.
     */
    private static final ArrayDeque<Float> SCALE_STACK = new ArrayDeque<>();

    private static long lastFrameNanos;
    private static float frameDelta;

    private Ui() {}

    /**
     * Sets up the drawing scope for a frame, advancing the frame clock and syncing the theme.
     * Must be paired with {@link #end}.
     */
    public static void begin(GuiGraphicsExtractor graphics, int uiScale) {
        long now = System.nanoTime();
        // The first frame reports 0. The clamp means, for example, a 2 s stall advances animations
        // by only 0.1 s.
        frameDelta = lastFrameNanos == 0 ? 0 : Math.min(0.1f, (now - lastFrameNanos) / 1e9f);
        lastFrameNanos = now;
        setup(graphics, uiScale);
    }

    /**
     * Sets up the drawing scope for an <i>overlay</i> drawn on top of another screen, without
     * advancing the frame clock. Must be paired with {@link #end}.
     */
    public static void beginOverlay(GuiGraphicsExtractor graphics, int uiScale) {
        setup(graphics, uiScale);
    }

    private static void setup(GuiGraphicsExtractor graphics, int uiScale) {
        ThemeConfig.get().sync();
        g = graphics;
        Window window = Minecraft.getInstance().getWindow();
        scale = Math.max(UiFont.MIN_SCALE, Math.min(UiFont.MAX_SCALE, uiScale));
        // Logical size of the window; for example, a 1920 px wide window at scale 2 is 960 wide.
        width = (float) window.getWidth() / scale;
        height = (float) window.getHeight() / scale;
        extraScale = 1f;
        SCALE_STACK.clear();
        // Undoes the GUI scale so pose units are physical pixels; px() then applies the UI scale.
        float toPhysical = 1f / window.getGuiScale();
        g.pose().pushMatrix();
        g.pose().scale(toPhysical, toPhysical);
    }

    public static void end() {
        g.pose().popMatrix();
        g = null;
        // Uploads the atlas after all of this frame's shapes have been rasterized.
        ShapeTextures.flush();
    }

    /**
     * Physical pixels rendered per logical pixel right now (grid scale × any scale transforms).
     */
    public static float effectiveScale() {
        return scale * extraScale;
    }

    /**
     * Blits a whole texture into a rect sized in logical px, tinted by {@code color}.
     */
    public static void image(Identifier texture, float x, float y, float w, float h,
                             int texW, int texH, int color) {
        int x0 = px(x), y0 = px(y);
        int x1 = px(x + w), y1 = px(y + h);
        g.blit(RenderPipelines.GUI_TEXTURED, texture, x0, y0, 0, 0,
                x1 - x0, y1 - y0, texW, texH, texW, texH, color);
    }

    public static int scale() {
        return scale;
    }

    public static float width() {
        return width;
    }

    public static float height() {
        return height;
    }

    /**
     * Seconds since the previous frame, clamped against hitches.
     */
    public static float delta() {
        return frameDelta;
    }

    /**
     * Converts a vanilla GUI-scaled coordinate to this canvas's logical units (for forwarding
     * real input into custom widgets).
     */
    public static double fromGui(double guiCoordinate) {
        // For example, with GUI scale 3 and UI scale 2, a GUI coordinate of 100 becomes 150
        // logical px.
        return guiCoordinate * Minecraft.getInstance().getWindow().getGuiScale() / scale;
    }

    /**
     * Grid-snaps a logical coordinate to physical pixels.
     */
    private static int px(float logical) {
        // Callers snap both edges rather than the width, so rects that share an edge meet without
        // gaps or overlap.
        return Math.round(logical * scale);
    }

    /**
     * Requests a vanilla cursor shape for this frame.
     */
    public static void cursor(CursorType type) {
        g.requestCursor(type);
    }

    /**
     * Offsets subsequent drawing by ({@code dx}, {@code dy}) until the matching
     * {@link #popTranslate()}. The offset snaps to the grid.
     */
    public static void translate(float dx, float dy) {
        g.pose().pushMatrix();
        // Does not change extraScale, but still pushes it so popTranslate stays balanced.
        g.pose().translate(px(dx), px(dy));
        SCALE_STACK.push(extraScale);
    }

    public static void popTranslate() {
        g.pose().popMatrix();
        // setup clears the stack, so an unmatched pop after a new frame starts doesn't throw.
        if (!SCALE_STACK.isEmpty()) {
            extraScale = SCALE_STACK.pop();
        }
    }

    public static void pushScale(float cx, float cy, float factor) {
        g.pose().pushMatrix();
        g.pose().translate(px(cx), px(cy));
        g.pose().scale(factor, factor);
        // Translating to (cx, cy) and back keeps that point fixed while everything else scales
        // around it.
        g.pose().translate(-px(cx), -px(cy));
        SCALE_STACK.push(extraScale);
        extraScale *= factor;
    }

    /**
     * Converts a logical length to vanilla GUI (scaled) units.
     */
    public static int toGui(float logical) {
        // The inverse of fromGui, rounded to whole GUI units.
        return Math.round(logical * scale / Minecraft.getInstance().getWindow().getGuiScale());
    }

    public static GuiGraphicsExtractor graphics() {
        return g;
    }

    // ---- solid fills (pixel-quantized) ----

    /**
     * A solid grid-snapped rect.
     */
    public static void rect(float x, float y, float w, float h, int color) {
        fillPx(px(x), px(y), px(x + w), px(y + h), color);
    }

    /**
     * An unfilled square-cornered rect stroked with the hairline.
     */
    public static void outline(float x, float y, float w, float h, int color) {
        int x0 = px(x), y0 = px(y), x1 = px(x + w), y1 = px(y + h);
        int b = hairline();
        // The side bars run between the top and bottom bars, so translucent colours never double
        // up at the corners.
        fillPx(x0, y0, x1, y0 + b, color);
        fillPx(x0, y1 - b, x1, y1, color);
        fillPx(x0, y0 + b, x0 + b, y1 - b, color);
        fillPx(x1 - b, y0 + b, x1, y1 - b, color);
    }

    /**
     * Blits a whole square texture of {@code textureSize} into a rect sized in logical px.
     */
    public static void texture(Identifier texture, float x, float y, float w, float h, int textureSize) {
        int x0 = px(x), y0 = px(y), x1 = px(x + w), y1 = px(y + h);
        // Draws nothing when a side snaps to zero or negative size.
        if (x1 <= x0 || y1 <= y0) {
            return;
        }
        g.blit(RenderPipelines.GUI_TEXTURED, texture, x0, y0, 0, 0,
                x1 - x0, y1 - y0, textureSize, textureSize, textureSize, textureSize, 0xFFFFFFFF);
    }

    /**
     * A directional arrow pointing {@code degrees} clockwise from north; rotates in
     * 11.25° steps, each an anti-aliased cached atlas blit.
     */
    public static void arrow(float cx, float cy, float size, float degrees, int color) {
        // At least 6 physical px. For example, 100° / 11.25 rounds to step 9, and floorMod maps
        // −90° to step 24.
        int s = Math.max(6, px(size));
        int step = Math.floorMod(Math.round(degrees / (360f / ShapeTextures.ARROW_STEPS)),
                ShapeTextures.ARROW_STEPS);
        // Centred on (cx, cy). Each distinct step and size is its own cached atlas entry.
        blitPx(ShapeTextures.arrow(step, s), px(cx) - s / 2, px(cy) - s / 2, s, s, 0, 0, s, s, color);
    }

    /**
     * A vanilla item model drawn at {@code x}/{@code y} (top-left) in logical px.
     */
    public static void item(ItemStack stack, float x, float y, float size) {
        g.pose().pushMatrix();
        g.pose().translate(px(x), px(y));
        // Item models span 16 units, so this maps them onto the snapped size.
        g.pose().scale(px(size) / 16f, px(size) / 16f);
        g.item(stack, 0, 0);
        g.pose().popMatrix();
    }

    public static void hLine(float x, float y, float w, int color) {
        int y0 = px(y);
        fillPx(px(x), y0, px(x + w), y0 + hairline(), color);
    }

    // ---- anti-aliased shapes (supersampled coverage masks) ----

    /**
     * An anti-aliased rounded rect; {@code radius} is multiplied by {@link Theme#rounding}.
     */
    public static void roundRect(float x, float y, float w, float h, float radius, int color) {
        int x0 = px(x), y0 = px(y), x1 = px(x + w), y1 = px(y + h);
        // The radius is converted to physical px here; fillRoundPx clamps it to half the shorter
        // side.
        fillRoundPx(x0, y0, x1, y1, Math.round(radius * Theme.rounding * scale), color);
    }

    /**
     * An anti-aliased rounded rect with a hairline {@code border}: the border shape is filled
     * first and the fill is drawn inset over it.
     */
    public static void roundRect(float x, float y, float w, float h, float radius, int fill, int border) {
        int x0 = px(x), y0 = px(y), x1 = px(x + w), y1 = px(y + h);
        int r = Math.round(radius * Theme.rounding * scale);
        int b = hairline();
        fillRoundPx(x0, y0, x1, y1, r, border);
        // Shrinking the inner radius by the border width keeps the border band the same width
        // around the corners.
        fillRoundPx(x0 + b, y0 + b, x1 - b, y1 - b, Math.max(0, r - b), fill);
    }

    /**
     * An anti-aliased rounded-rect stroke traced along its outer edge, thickened inward by the
     * hairline (matching {@link #outline}).
     */
    public static void roundOutline(float x, float y, float w, float h, float radius, int color) {
        int x0 = px(x), y0 = px(y), x1 = px(x + w), y1 = px(y + h);
        int t = hairline();
        // Clamped to half the shorter side so opposite corners never overlap.
        int r = Math.min(Math.round(radius * Theme.rounding * scale), Math.min(x1 - x0, y1 - y0) / 2);
        // With a radius no larger than the stroke, the corners are drawn square, exactly like
        // outline.
        if (r <= t) {
            fillPx(x0, y0, x1, y0 + t, color);
            fillPx(x0, y1 - t, x1, y1, color);
            fillPx(x0, y0 + t, x0 + t, y1 - t, color);
            fillPx(x1 - t, y0 + t, x1, y1 - t, color);
            return;
        }
        ShapeTextures.Region ring = ShapeTextures.ring(r, t);      // outer radius r, inward t
        // Each corner blits one quadrant of the 2r ring mask; a u or v offset of r selects its
        // right or bottom half.
        blitPx(ring, x0, y0, r, r, 0, 0, r, r, color);
        blitPx(ring, x1 - r, y0, r, r, r, 0, r, r, color);
        blitPx(ring, x0, y1 - r, r, r, 0, r, r, r, color);
        blitPx(ring, x1 - r, y1 - r, r, r, r, r, r, r, color);
        // Straight edges fill only between the corners, so no texel is covered twice.
        fillPx(x0 + r, y0, x1 - r, y0 + t, color);
        fillPx(x0 + r, y1 - t, x1 - r, y1, color);
        fillPx(x0, y0 + r, x0 + t, y1 - r, color);
        fillPx(x1 - t, y0 + r, x1, y1 - r, color);
    }

    /**
     * An anti-aliased filled circle, sized by logical {@code radius}.
     */
    public static void circle(float centerX, float centerY, float radius, int color) {
        // At least 1 physical px, so small circles never vanish.
        int r = Math.max(1, Math.round(radius * scale));
        int cx = px(centerX), cy = px(centerY);
        fillRoundPx(cx - r, cy - r, cx + r, cy + r, r, color);
    }

    // ---- depth & glow ----

    /**
     * Layered drop shadow under a rounded rect: translucent black rounded rects growing outward
     * and fading, shifted down so the light reads as coming from above.
     */
    public static void shadow(float x, float y, float w, float h, float radius) {
        int[] alpha = {48, 28, 16, 8};
        float[] spread = {1f, 2.5f, 4.5f, 7f};
        // Drawn outermost and faintest first so the darker inner layers land on top. The colour is
        // black with alpha only, shifted 2 px down.
        for (int i = alpha.length - 1; i >= 0; i--) {
            float s = spread[i];
            roundRect(x - s, y - s + 2, w + 2 * s, h + 2 * s, radius + s, alpha[i] << 24);
        }
    }

    /**
     * An accent glow halo around a rounded rect, fading with distance and scaled by
     * {@code strength}.
     */
    public static void glow(float x, float y, float w, float h, float radius, int color, float strength) {
        if (strength <= 0.01f) {
            return;
        }
        float[] alpha = {0.30f, 0.16f, 0.09f, 0.045f};
        float[] spread = {1f, 2.5f, 4.5f, 7f};
        for (int i = alpha.length - 1; i >= 0; i--) {
            // At strength 0 the spread shrinks to 60%; for example, strength 0.5 gives 80%.
            float s = spread[i] * (0.6f + 0.4f * strength);
            roundRect(x - s, y - s, w + 2 * s, h + 2 * s, radius + s,
                    Theme.withAlpha(color, Math.round(255 * alpha[i] * strength)));
        }
    }

    /**
     * The hairline: half a logical pixel where the grid is dense enough to spare it.
     */
    private static int hairline() {
        // For example, scale 1 gives 1 px, scale 4 gives 2 px and scale 5 gives 2 px.
        return Math.max(1, scale / 2);
    }

    /**
     * The hairline in logical units.
     */
    public static float hairlineUi() {
        return (float) hairline() / scale;
    }

    // ---- pixel blit helpers (coordinates already physical) ----

    private static void fillPx(int x0, int y0, int x1, int y1, int color) {
        if (x1 <= x0 || y1 <= y0) {
            return;
        }
        // Stretches the single inner white texel over the whole rect.
        blitPx(ShapeTextures.white(), x0, y0, x1 - x0, y1 - y0, 0, 0, 1, 1, color);
    }

    private static void blitPx(ShapeTextures.Region region, int x, int y, int w, int h,
                               int u, int v, int uw, int vh, int color) {
        g.blit(RenderPipelines.GUI_TEXTURED, ShapeTextures.atlas(), x, y,
                region.u() + u, region.v() + v, w, h, uw, vh,
                ShapeTextures.SIZE, ShapeTextures.SIZE, color);
    }

    /**
     * Draws the anti-aliased coverage mask for a {@code radius}-rounded rect (radius already in
     * physical px); flat rects short-circuit to a solid fill.
     */
    private static void fillRoundPx(int x0, int y0, int x1, int y1, int r, int color) {
        if (x1 <= x0 || y1 <= y0) {
            return;
        }
        // Clamped to half the shorter side so the four corner quadrants never overlap.
        r = Math.min(r, Math.min(x1 - x0, y1 - y0) / 2);
        if (r <= 0) {
            fillPx(x0, y0, x1, y1, color);
            return;
        }
        ShapeTextures.Region circle = ShapeTextures.circle(r);   // the corner's quarter-disc mask
        blitPx(circle, x0, y0, r, r, 0, 0, r, r, color);
        blitPx(circle, x1 - r, y0, r, r, r, 0, r, r, color);
        blitPx(circle, x0, y1 - r, r, r, 0, r, r, r, color);
        blitPx(circle, x1 - r, y1 - r, r, r, r, r, r, r, color);
        // The centre column spans the full height. The side columns are drawn only when space
        // remains between the top and bottom corners.
        fillPx(x0 + r, y0, x1 - r, y1, color);
        if (y1 - r > y0 + r) {
            fillPx(x0, y0 + r, x0 + r, y1 - r, color);
            fillPx(x1 - r, y0 + r, x1, y1 - r, color);
        }
    }

    /**
     * A solid horizontal-gradient rounded rect: flat-colored rounded caps at the ends and
     * vertical bands blending between them.
     */
    public static void horizontalGradient(float x, float y, float w, float h, int from, int to) {
        // The caps are circles of diameter h. The band runs between their centres, covering the
        // caps' inner halves.
        float r = h / 2;
        roundRect(x, y, h, h, r, from);             // start cap
        roundRect(x + w - h, y, h, h, r, to);       // end cap
        int x0 = px(x + r), x1 = px(x + w - r);     // the gradient band between the caps
        int y0 = px(y), y1 = px(y + h);
        // About one band per 3 physical px; for example, 30 px gives 10 bands. Integer boundaries
        // make neighbouring bands meet exactly.
        int steps = Math.max(1, (x1 - x0) / 3);
        for (int i = 0; i < steps; i++) {
            int sx0 = x0 + (x1 - x0) * i / steps;
            int sx1 = x0 + (x1 - x0) * (i + 1) / steps;
            fillPx(sx0, y0, sx1, y1, Theme.mix(from, to, (i + 0.5f) / steps));
        }
    }

    /**
     * A vector icon from a membership test over a 16-unit grid, tinted by the caller — see
     * {@link ShapeTextures#icon}.
     */
    public static void icon(Icon icon, float x, float y, float size, int color) {
        // At least 4 physical px. Each size is cached separately in the atlas.
        int s = Math.max(4, px(size));                       // minimum raster size
        blitPx(ShapeTextures.icon(icon, s), px(x), px(y), s, s, 0, 0, s, s, color);
    }

    // ---- text (styled components picking the font sheet for the current density) ----

    private static Font font() {
        return Minecraft.getInstance().font;
    }

    private static Component styled(String text, UiFont font) {
        // The font sheet follows the effective density including extraScale, so scaled-up widgets
        // draw from a denser sheet.
        return Component.literal(text).withStyle(font.style(scale * extraScale));
    }

    public static float textWidth(String text, UiFont font) {
        // Measured with the same styled sheet that text() draws, so widths agree with rendering.
        return font().getSplitter().stringWidth(styled(text, font));
    }

    /**
     * Draws one line with its cap-height centered on {@code centerY}.
     */
    public static void text(String text, float x, float centerY, UiFont font, int color) {
        float baseline = centerY + font.capHeight() / 2;
        // snap the position to whole physical pixels, then scale glyphs up by the grid scale
        g.pose().pushMatrix();
        g.pose().translate(px(x), px(baseline - 7));
        g.pose().scale(scale, scale);
        g.text(font(), styled(text, font), 0, 0, color, false);
        g.pose().popMatrix();
    }

    public static void textRight(String text, float rightX, float centerY, UiFont font, int color) {
        text(text, rightX - textWidth(text, font), centerY, font, color);
    }

    public static void textCentered(String text, float centerX, float centerY, UiFont font, int color) {
        text(text, centerX - textWidth(text, font) / 2, centerY, font, color);
    }

    /**
     * Truncates to {@code maxWidth}, ending in an ellipsis character when shortened.
     */
    public static String ellipsize(String text, UiFont font, float maxWidth) {
        if (textWidth(text, font) <= maxWidth) {
            return text;
        }
        String ellipsis = "\u2026";
        float available = maxWidth - textWidth(ellipsis, font);
        int end = text.length();
        // Drops one character at a time until the text fits beside the ellipsis; it can shrink to
        // just the ellipsis.
        while (end > 0 && textWidth(text.substring(0, end), font) > available) {
            end--;
        }
        // Trailing spaces are stripped so no gap appears before the ellipsis.
        return text.substring(0, end).stripTrailing() + ellipsis;
    }

    /**
     * Word-wraps to {@code maxWidth}; a single word wider than the limit keeps its own line.
     */
    public static List<String> wrap(String text, UiFont font, float maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        // Empty text yields an empty list.
        for (String word : text.split(" ")) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && textWidth(candidate, font) > maxWidth) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(candidate);
            }
        }
        if (!line.isEmpty()) {
            lines.add(line.toString());
        }
        return lines;
    }

    /**
     * Clips subsequent drawing to a logical-px rect until {@link #endScissor()}.
     */
    public static void scissor(float x, float y, float w, float h) {
        g.enableScissor(px(x), px(y), px(x + w), px(y + h));
    }

    public static void endScissor() {
        g.disableScissor();
    }
}
