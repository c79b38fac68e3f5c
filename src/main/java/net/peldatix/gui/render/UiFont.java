package net.peldatix.gui.render;

import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;

/**
 * The UI text sizes. Each size has one font sheet per density in {@link Densities#VALUES}, and
 * the sheet closest to the current drawing density is picked per draw.
 */
public enum UiFont {
    REGULAR("regular", 7f),
    STRONG("strong", 7f),
    SMALL("small", 6f),
    LABEL("label", 5.5f);

    public static final int MIN_SCALE = 1;
    public static final int MAX_SCALE = 6;
    /**
     * For example, size 7 gives a cap height of about 5.09 logical px.
     */
    private static final float CAP_HEIGHT_RATIO = 0.7275f;

    private final float size;

    /** Densities the font sheets are baked at. */
    private static final class Densities {
        /**
         * Ascending order.
         */
        static final float[] VALUES = {1f, 1.25f, 1.5f, 1.75f, 2f, 2.25f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 6f, 7f, 8f};
    }

    /** One font Style per density (parallel to {@link Densities#VALUES}). */
    private final Style[] styles = new Style[Densities.VALUES.length];

    UiFont(String name, float size) {
        this.size = size;
        for (int i = 0; i < Densities.VALUES.length; i++) {
            float density = Densities.VALUES[i];
            // Whole densities up to 6 use the integer in the file name; all others use a
            // percentage. For example, 1.25 becomes "x125" and 7 becomes "x700".
            String file = density == Math.rint(density) && density <= 6f
                    ? "ui_" + name + "_" + (int) density
                    : "ui_" + name + "_x" + Math.round(density * 100f);
            Identifier id = Identifier.fromNamespaceAndPath("c7557client", file);
            styles[i] = Style.EMPTY.withFont(new FontDescription.Resource(id)).withoutShadow();
        }
    }

    /** The font Style for a whole-number grid scale. */
    public Style style(int scale) {
        return style((float) scale);
    }

    /** The font Style for a continuous density: the sheet minimizing {@code |log(sheet / scale)|},
     *  with a small bias toward sheets at or above the requested density. */
    public Style style(float scale) {
        int best = 0;
        double bestResidual = Double.MAX_VALUE;
        for (int i = 0; i < Densities.VALUES.length; i++) {
            // The log ratio weighs a sheet twice too dense the same as one twice too sparse. The
            // 0.02 bias lets a larger sheet win near-ties.
            double residual = Math.abs(Math.log(Densities.VALUES[i] / scale))
                    - (Densities.VALUES[i] >= scale ? 0.02 : 0);
            if (residual < bestResidual) {
                bestResidual = residual;
                best = i;
            }
        }
        return styles[best];
    }

    /** The glyph cap height in logical px. */
    public float capHeight() {
        return size * CAP_HEIGHT_RATIO;
    }
}
