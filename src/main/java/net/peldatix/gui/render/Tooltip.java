package net.peldatix.gui.render;

import java.util.List;

import net.peldatix.gui.Theme;

/**
 * Hover tooltips with a show delay: a widget offers its tooltip each frame it's hovered, and the
 * tooltip appears only once its owner has stayed under the cursor for {@link #DELAY_MS}.
 */
public final class Tooltip {
    private static final long DELAY_MS = 450;
    private static final float MAX_WIDTH = 170;

    /**
     * currentKey owns the running delay. The offered fields last one frame and are cleared at the
     * end of render.
     */
    private static Object currentKey;
    private static Object offeredKey;
    private static String offeredText;
    private static long hoverStart;

    private Tooltip() {}

    /**
     * Offers {@code text} for this frame — call only from hovered widgets. A change of owner
     * resets the delay.
     */
    public static void offer(Object key, String text) {
        if (text == null || text.isBlank()) {
            return;
        }
        // When several widgets offer in one frame, the last offer wins.
        offeredKey = key;
        offeredText = text;
    }

    /**
     * Resolves and draws this frame's tooltip (after all panels/modals, so it floats on top).
     */
    public static void render(double mouseX, double mouseY) {
        long now = System.currentTimeMillis();
        // A frame with no offer, or a different owner by equals(), restarts the delay. Briefly
        // leaving the widget therefore resets it.
        if (offeredKey == null || !offeredKey.equals(currentKey)) {
            currentKey = offeredKey;
            hoverStart = now;
        }
        if (offeredKey != null && now - hoverStart >= DELAY_MS) {
            draw(offeredText, (float) mouseX, (float) mouseY);
        }
        offeredKey = null;
        offeredText = null;
    }

    private static void draw(String text, float mouseX, float mouseY) {
        List<String> lines = Ui.wrap(text, UiFont.SMALL, MAX_WIDTH);
        float lineHeight = 9;
        float w = 0;
        for (String line : lines) {
            w = Math.max(w, Ui.textWidth(line, UiFont.SMALL));
        }
        w += 12;
        float h = lines.size() * lineHeight + 8;

        float x = mouseX + 8;
        float y = mouseY + 12;
        // Flip to the left of or above the cursor when the box would pass within 4 px of the right
        // or bottom edge.
        if (x + w > Ui.width() - 4) {
            x = mouseX - w - 4;
        }
        if (y + h > Ui.height() - 4) {
            y = mouseY - h - 4;
        }

        Ui.shadow(x, y, w, h, 5);
        Ui.roundRect(x, y, w, h, 5, Theme.ZINC_800, Theme.ZINC_700);
        for (int i = 0; i < lines.size(); i++) {
            // The third argument is each line's vertical centre, as Ui.text expects.
            Ui.text(lines.get(i), x + 6, y + 4 + lineHeight * i + lineHeight / 2, UiFont.SMALL, Theme.ZINC_200);
        }
    }
}
