// Stand-in for net.minecraft.client.renderer.texture.DynamicTexture (game/loader API; not the real code).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import java.util.function.Supplier;

/** A texture drawn by code into a NativeImage. */
public class DynamicTexture extends AbstractTexture {
    private final Supplier<String> label;
    private final NativeImage pixels;

    public DynamicTexture(Supplier<String> label, int width, int height, boolean clear) {
        this.label = label;
        this.pixels = new NativeImage(width, height, clear);
    }

    public void upload() {
    }

    public NativeImage getPixels() {
        return pixels;
    }
}
