// Stand-in for net.minecraft.client.renderer.rendertype.TextureTransform (game/loader API; not the real code).
package net.minecraft.client.renderer.rendertype;

import java.util.function.Supplier;
import org.joml.Matrix4f;

/** A named texture matrix. */
public class TextureTransform {
    private final String name;
    private final Supplier<Matrix4f> matrix;

    public TextureTransform(String name, Supplier<Matrix4f> matrix) {
        this.name = name;
        this.matrix = matrix;
    }
}
