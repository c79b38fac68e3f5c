package net.peldatix.module.modules.render.chams;

import org.joml.Matrix4f;

/**
 * Parameter provider for a Chams pass: a stable id (used in the render type name) plus the
 * shader parameter set.
 */
public interface ChamsStyle {

    /**
     * The id becomes part of render type names.
     */
    String id();

    /** The shader parameter set of this pass, see the layout below. */
    Matrix4f parameters();

    /**
     * Layout of the parameter matrix, in constructor order:
     *
     * - Values 1-4:   Color A (RGB) and opacity.
     * - Values 5-8:   Color B (RGB) and rim glow.
     * - Values 9/10:  Animation phases A and B.
     * - Values 11/12: Pattern size and warp.
     * - Value 13:     0/1 flat mode.
     * - Value 14:     0/1 screen-space mode.
     * - Values 15/16: unused.
     */
    static Matrix4f parameters(int rgb, float opacity, int rgb2, float rimGlow, float phaseA, float phaseB,
                               float size, float warp, boolean flatten) {
        // Screen-space mode defaults to off.
        return parameters(rgb, opacity, rgb2, rimGlow, phaseA, phaseB, size, warp, flatten, false);
    }

    static Matrix4f parameters(int rgb, float opacity, int rgb2, float rimGlow, float phaseA, float phaseB,
                               float size, float warp, boolean flatten, boolean screenSpace) {
        // JOML's 16-float constructor is column-major, so each group of four forms one column.
        // Example: rgb 0xFF8000 gives 1.0, ≈0.502 and 0.0; bits above the low 24 are ignored.
        return new Matrix4f(
            ((rgb >> 16) & 255) / 255f,
            ((rgb >> 8) & 255) / 255f,
            (rgb & 255) / 255f,
            opacity,
            ((rgb2 >> 16) & 255) / 255f,
            ((rgb2 >> 8) & 255) / 255f,
            (rgb2 & 255) / 255f,
            rimGlow,
            phaseA,
            phaseB,
            size,
            warp,
            flatten ? 1 : 0,
            screenSpace ? 1 : 0,
            0,
            0
        );
    }
}
