package net.peldatix.gui.render;

import net.peldatix.gui.Theme;

/** Small shared widgets: hit test, key chip, buttons and the toggle switch. Callers set the cursor. */
public final class Widgets {

    /** Colour roles of {@link #button}. */
    public enum ButtonStyle { PRIMARY, SECONDARY, DANGER }

    private Widgets() {}

    /** Whether the point lies in the rect; the right and bottom edges are outside. */
    public static boolean inside(double mx, double my, float x, float y, float w, float h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Draws a key chip that ends at {@code rightX}, vertically centred on {@code centerY}, and
     * returns its width: at least 14, otherwise the text plus 5 on each side.
     */
    public static float kbd(String text, float rightX, float centerY, boolean active, boolean hovered) {
        float w = Math.max(14, Ui.textWidth(text, UiFont.SMALL) + 10);
        float x = rightX - w;
        Ui.roundRect(x, centerY - 6, w, 12, 3,
                active ? Theme.ACCENT_SOFT : hovered ? Theme.ZINC_800 : Theme.ZINC_900,
                active ? Theme.ACCENT : hovered ? Theme.ZINC_600 : Theme.ZINC_700);
        Ui.textCentered(text, x + w / 2, centerY, UiFont.SMALL, active ? Theme.ACCENT_TEXT : Theme.ZINC_200);
        return w;
    }

    /** A button with an optional icon left of its centred label. */
    public static void button(String label, Icon icon, float x, float y, float w, float h, ButtonStyle style, boolean hovered) {
        int fill, border, text;
        switch (style) {
            case PRIMARY -> {
                fill = hovered ? Theme.ACCENT_HOVER : Theme.ACCENT;
                border = fill;
                text = Theme.ON_ACCENT;
                if (hovered) Ui.glow(x, y, w, h, 5, Theme.ACCENT, Theme.glow * 0.5f);
            }
            case DANGER -> {
                fill = hovered ? Theme.RED : Theme.RED_SOFT;
                border = Theme.RED;
                text = hovered ? Theme.WHITE : Theme.RED_TEXT;
            }
            default -> {
                fill = hovered ? Theme.ZINC_800 : Theme.ZINC_900;
                border = hovered ? Theme.ZINC_600 : Theme.ZINC_700;
                text = hovered ? Theme.ZINC_50 : Theme.ZINC_200;
            }
        }
        Ui.roundRect(x, y, w, h, 5, fill, border);
        float textW = Ui.textWidth(label, UiFont.SMALL);
        float iconSize = Math.min(9, h - 6);
        // Icon and label are centred as one block, with a 3 px gap between them.
        float cx = x + (w - textW - (icon != null ? iconSize + 3 : 0)) / 2;
        if (icon != null) {
            Ui.icon(icon, cx, y + (h - iconSize) / 2, iconSize, text);
            cx += iconSize + 3;
        }
        Ui.text(label, cx, y + h / 2, UiFont.SMALL, text);
    }

    /** A square button with a centred icon of {@code size - 6}. */
    public static void iconButton(Icon icon, float x, float y, float size, boolean hovered) {
        if (hovered) Ui.roundRect(x, y, size, size, 4, Theme.ZINC_800, Theme.ZINC_700);
        Ui.icon(icon, x + 3, y + 3, size - 6, hovered ? Theme.ZINC_50 : Theme.ZINC_400);
    }

    /** A pill switch; {@code p} runs from 0 (off) to 1 (on) and may be animated. */
    public static void toggleSwitch(float x, float y, float w, float h, float p, boolean hovered) {
        Ui.glow(x, y, w, h, h / 2, Theme.ACCENT, Theme.glow * 0.5f * p);
        int off = hovered ? Theme.ZINC_700 : Theme.ZINC_800;
        Ui.roundRect(x, y, w, h, h / 2, Theme.mix(off, hovered ? Theme.ACCENT_HOVER : Theme.ACCENT, p),
                Theme.mix(hovered ? Theme.ZINC_600 : Theme.ZINC_700, Theme.ACCENT, p));
        float knob = h - 4;
        Ui.circle(x + 2 + knob / 2 + (w - 4 - knob) * p, y + h / 2, knob / 2,
                Theme.mix(Theme.ZINC_300, Theme.ON_ACCENT, p));
    }
}
