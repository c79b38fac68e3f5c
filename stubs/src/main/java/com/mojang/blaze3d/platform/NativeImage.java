// Stand-in for com.mojang.blaze3d.platform.NativeImage (game/loader API; not the real code).
package com.mojang.blaze3d.platform;

/** An ARGB pixel image in memory. */
public class NativeImage {
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * The clear flag is ignored: pixels always start zeroed, whereas the game's start zeroed only
     * if clear is true.
     */
    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPixel(int x, int y, int color) {
        pixels[y * width + x] = color;
    }

    public void fillRect(int x, int y, int w, int h, int color) {
        for (int row = y; row < y + h; row++) {
            for (int col = x; col < x + w; col++) setPixel(col, row, color);
        }
    }
}
