package net.peldatix.gui.render;

import net.minecraft.resources.Identifier;

/** Das Client-Logo (textures/gui/logo_<size>.png) als skalierbare Textur. */
public final class ClientLogo {

    /** Die Texturstufen - logo_<size>.png. */
    private static final int[] SIZES = {16, 24, 32, 48, 64, 96, 128, 192, 256, 384};
    private static final Identifier[] TEXTURES = new Identifier[SIZES.length];

    static {
        for (int i = 0; i < SIZES.length; i++) {
            TEXTURES[i] = Identifier.fromNamespaceAndPath("c7557client",
                    "textures/gui/logo_" + SIZES[i] + ".png");
        }
    }

    private ClientLogo() {
    }

    /** Zeichnet das Logo fuellend in die {@code size}-Box; {@code alpha} 0..1 fuers Einblenden. */
    public static void draw(float x, float y, float size, float alpha) {
        // Kleinste Stufe, die die Groesse in physischen Pixeln deckt, sonst die groesste.
        float physical = size * Ui.effectiveScale();
        // Falls back to the largest level when none reaches the physical size.
        int index = SIZES.length - 1;
        // Picks the smallest level at least as large as the physical size. A 20 box at scale 2 is
        // 40 pixels and uses the 48 texture.
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i] >= physical) {
                index = i;
                break;
            }
        }
        // Alpha is clamped to 0..1 and placed in the top byte of a white tint. 0.5 gives 128, so
        // 0x80FFFFFF.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        Ui.image(TEXTURES[index], x, y, size, size, SIZES[index], SIZES[index], (a << 24) | 0xFFFFFF);
    }
}
