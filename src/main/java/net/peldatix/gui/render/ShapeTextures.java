package net.peldatix.gui.render;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

/**
 * Vector shapes rasterized once into a shared atlas texture (anti-aliased via supersampling) and
 * drawn afterwards as tinted image blits.
 */
final class ShapeTextures {
    /**
     * A square block of atlas texels: u and v are its top-left corner, w and h its size in texels.
     */
    record Region(int u, int v, int w, int h) {}

    /**
     * Inside/outside test for one shape, evaluated at anti-aliasing sub-pixel positions.
     */
    private interface Coverage {
        boolean covers(float x, float y);
    }

    /**
     * Side length of the square atlas, also passed to every blit as the texture size so u and v
     * address atlas texels directly.
     */
    static final int SIZE = 1024;
    private static final int SUPERSAMPLING = 4;
    /**
     * One empty texel between neighbouring shapes on a shelf and between shelves, so sampling at a
     * shape's edge doesn't pick up its neighbour.
     */
    private static final int PADDING = 1;
    private static final int WHITE_BLOCK = 4;

    private static final Identifier ID =
            Identifier.fromNamespaceAndPath("c7557client", "ui/shape_atlas");

    /**
     * Keyed by shape kind plus its pixel sizes. Cleared on every reset, so a Region held from an
     * earlier call may point at texels that have since been overwritten.
     */
    private static final Map<String, Region> REGIONS = new HashMap<>();
    private static DynamicTexture texture;
    /**
     * Set whenever the CPU-side pixels change; cleared only by flush after an upload.
     */
    private static boolean dirty;

    private static int shelfX;
    private static int shelfY;
    private static int shelfHeight;

    private ShapeTextures() {}

    static Identifier atlas() {
        ensureTexture();
        return ID;
    }

    /**
     * The solid-white texel every flat colour blits from when tinted.
     */
    static Region white() {
        ensureTexture();
        return REGIONS.get("white");
    }

    static Region circle(int radiusPx) {
        // The mask is a 2r square with its centre at (r, r); for example, r = 3 gives a 6×6
        // region.
        return region("circle_" + radiusPx, radiusPx * 2, (x, y) -> {
            float dx = x - radiusPx;
            float dy = y - radiusPx;
            return dx * dx + dy * dy <= (float) radiusPx * radiusPx;
        });
    }

    static Region ring(int radiusPx, int thicknessPx) {
        // Clamped at 0 so a thickness of at least the radius yields a full disc rather than a
        // negative inner radius.
        float inner = Math.max(0, radiusPx - thicknessPx);
        return region("ring_" + radiusPx + "_" + thicknessPx, radiusPx * 2, (x, y) -> {
            float dx = x - radiusPx;
            float dy = y - radiusPx;
            float d2 = dx * dx + dy * dy;
            return d2 <= (float) radiusPx * radiusPx && d2 >= inner * inner;
        });
    }

    /**
     * An icon rasterized at {@code sizePx} raster pixels, tinted by the caller.
     */
    static Region icon(Icon icon, int sizePx) {
        // For example, sizePx 32 gives 0.5 grid units per raster pixel.
        float unit = 16f / sizePx;               // sizePx raster pixels → the icon's 16-unit grid
        return region("icon_" + icon.name().toLowerCase(Locale.ROOT) + "_" + sizePx,
                sizePx, (x, y) -> icon.covers(x * unit, y * unit));
    }

    static final int ARROW_STEPS = 32;

    /**
     * A north-pointing arrowhead rotated {@code step/32} of a turn, cached per step so the head
     * can point at any angle while every rotation stays a plain image blit.
     */
    static Region arrow(int step, int sizePx) {
        // Samples go through the inverse rotation about the grid centre (8, 8). Because y grows
        // downward on screen, the arrow turns clockwise; for example, step 8 is 90°.
        double a = Math.toRadians(step * 360.0 / ARROW_STEPS);
        float cos = (float) Math.cos(-a);
        float sin = (float) Math.sin(-a);
        float unit = 16f / sizePx;
        // Vertices in the 16-unit grid: tip, right barb, inner notch, left barb. The tip at the
        // top makes step 0 point north.
        float[][] shape = {{8f, 1.5f}, {13.5f, 14f}, {8f, 10.8f}, {2.5f, 14f}};
        return region("arrow_" + step + "_" + sizePx, sizePx, (x, y) -> {
            float px = x * unit - 8f;
            float py = y * unit - 8f;
            float rx = px * cos - py * sin + 8f;
            float ry = px * sin + py * cos + 8f;
            return insidePolygon(shape, rx, ry);
        });
    }

    /**
     * Ray-casting point-in-polygon test.
     */
    private static boolean insidePolygon(float[][] p, float x, float y) {
        boolean inside = false;
        for (int i = 0, j = p.length - 1; i < p.length; j = i++) {
            float xi = p[i][0], yi = p[i][1], xj = p[j][0], yj = p[j][1];
            // Counts an edge only when it straddles the horizontal line through y. The
            // strict/non-strict pair counts a shared vertex once, and the straddle test guarantees
            // yj != yi before dividing.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Pushes any rasterized shapes up to the GPU; call once per frame after all UI is drawn.
     */
    static void flush() {
        // A null texture means nothing has been rasterized yet.
        if (dirty && texture != null) {
            texture.upload();
            dirty = false;
        }
    }

    private static void ensureTexture() {
        if (texture != null) {
            return;
        }
        // Created on first use, since it needs the running client's texture manager.
        texture = new DynamicTexture(() -> "c7557client ui shape atlas", SIZE, SIZE, true);
        Minecraft.getInstance().getTextureManager().register(ID, texture);
        reset();
    }

    private static void reset() {
        NativeImage pixels = texture.getPixels();
        // Every texel starts transparent.
        pixels.fillRect(0, 0, SIZE, SIZE, 0);
        REGIONS.clear();
        shelfX = 0;
        shelfY = 0;
        shelfHeight = 0;
        // The white block is always the first allocation after a reset, so white() finds it again
        // after every eviction.
        Region block = allocate(WHITE_BLOCK);
        pixels.fillRect(block.u(), block.v(), WHITE_BLOCK, WHITE_BLOCK, 0xFFFFFFFF);
        // use an inner texel of the white block so sampling never reaches its edge
        REGIONS.put("white", new Region(block.u() + 1, block.v() + 1, 1, 1));
        dirty = true;
    }

    private static Region region(String key, int size, Coverage coverage) {
        ensureTexture();
        Region cached = REGIONS.get(key);
        if (cached != null) {
            return cached;
        }
        Region region = allocate(size);
        if (region == null) {
            // Eviction drops every cached region and rebuilds the white block before the retry.
            reset();                                  // atlas full → evict everything
            region = allocate(size);
        }
        rasterize(texture.getPixels(), region, coverage);
        REGIONS.put(key, region);
        dirty = true;
        return region;
    }

    private static Region allocate(int size) {
        // Shelf packing: when the row can't hold this shape plus its padding, start a new row
        // below the tallest shape so far.
        if (shelfX + size + PADDING > SIZE) {
            shelfX = 0;
            shelfY += shelfHeight + PADDING;
            shelfHeight = 0;
        }
        // Only the height can run out here, since a new row always starts at x = 0.
        if (shelfY + size > SIZE) {
            return null;                              // caller resets and retries once
        }
        Region region = new Region(shelfX, shelfY, size, size);
        shelfX += size + PADDING;
        shelfHeight = Math.max(shelfHeight, size);
        return region;
    }

    private static void rasterize(NativeImage image, Region region, Coverage coverage) {
        for (int py = 0; py < region.h(); py++) {
            for (int px = 0; px < region.w(); px++) {
                int hits = 0;
                for (int sy = 0; sy < SUPERSAMPLING; sy++) {
                    for (int sx = 0; sx < SUPERSAMPLING; sx++) {
                        // Sub-pixel sample centres; with 4×4 samples they fall at offsets 0.125,
                        // 0.375, 0.625 and 0.875.
                        float ux = px + (sx + 0.5f) / SUPERSAMPLING;
                        float uy = py + (sy + 0.5f) / SUPERSAMPLING;
                        if (coverage.covers(ux, uy)) {
                            hits++;
                        }
                    }
                }
                // For example, 8 of 16 hits gives alpha 128. RGB stays white so the blit's tint
                // supplies the colour.
                int alpha = Math.round(255f * hits / (SUPERSAMPLING * SUPERSAMPLING));
                image.setPixel(region.u() + px, region.v() + py, (alpha << 24) | 0x00FFFFFF);
            }
        }
    }
}
