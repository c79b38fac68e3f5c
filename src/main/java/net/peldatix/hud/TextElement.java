/*
 * Turns the rows that a subclass supplies through lines(List) into a sized, edge-aligned text
 * block. update() clears the shared row list, lets the subclass fill it, and measures the result
 * into contentWidth and contentHeight. render() then draws those same cached rows, so update()
 * must run first for new values to appear. On the right side of the screen each row is shifted so
 * that its end lines up with the right edge of the block.
 */
package net.peldatix.hud;

import java.util.ArrayList;
import java.util.List;

import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.setting.BooleanSetting;

/**
 * Basis für Elemente, die im Kern nur einen oder mehrere Text-Zustände zeigen
 * (FPS, Ping, ...): Subklasse füllt {@link #lines}, den Rest
 * erledigt diese Klasse inkl. ausgerichteter Darstellung an den Bildschirmrand.
 */
public abstract class TextElement extends HudElement {
    /** Eine Zeile; optionales Label links, Wert rechts (an eine Kante ausgerichtet gespiegelt). */
    public record Line(String label, String value, int valueColor) {
        public Line(String label, String value) { this(label, value, TEXT); }
    }

    public static final int TEXT = 0, SOFT = 1, MUTED = 2, FAINT = 3;

    /**
     * Each row takes 11 px vertically, and the rows are laid out in list order from the top.
     */
    protected static final float LINE_HEIGHT = 11.0f;
    private static final float LABEL_GAP = 5.0f;

    private final BooleanSetting valueColors = register(new BooleanSetting("Wertfarben",
            "Werte je nach Güte grün/gelb/rot einfärben (sonst in der Textfarbe)", true));

    private final List<Line> lines = new ArrayList<>();

    protected TextElement(String id, String name, String description, String group) {
        super(id, name, description, group, true);
    }

    /** Zeilen füllen – aufgerufen beim Maße-Update. */
    protected abstract void lines(List<Line> out);

    @Override
    public void update() {
        // Clearing first matters because the subclass only appends to the list it is given.
        lines.clear();
        lines(lines);
        float width = 0f;
        for (Line line : lines) width = Math.max(width, lineWidth(line));
        contentWidth = width;
        // The last row gives up 2 px of its line height, so two rows give 2 * 11 - 2 = 20 and an
        // empty list still reserves one row of 9 px.
        contentHeight = Math.max(1, lines.size()) * LINE_HEIGHT - 2.0f;
    }

    private float lineWidth(Line line) {
        float value = Ui.textWidth(line.value(), UiFont.REGULAR);
        // Rows without a label are measured as the value alone, with no 5 px gap.
        return line.label().isEmpty() ? value : Ui.textWidth(line.label(), UiFont.REGULAR) + LABEL_GAP + value;
    }

    /**
     * Codes 0 to 3 map to theme colours. Any other value is used as an ARGB colour when Wertfarben
     * is on and falls back to the text colour when it is off. Opaque ARGB values are negative
     * ints, so they never match the named codes.
     */
    private int color(int code) {
        return switch (code) {
            case SOFT -> textSoft();
            case MUTED -> textMuted();
            case FAINT -> textFaint();
            case TEXT -> text();
            default -> valueColors.getValue() ? code : text();
        };
    }

    @Override
    public void render(float x, float y) {
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            // Gives the vertical centre of row i as y + 11 * i + 5.5 - 1, so row 1 sits at y +
            // 15.5.
            float cy = y + i * LINE_HEIGHT + LINE_HEIGHT / 2.0f - 1.0f;
            // On the right side each row starts at contentWidth minus its own width, so all rows
            // end flush with the right edge.
            float lx = onRightSide() ? x + contentWidth - lineWidth(line) : x;
            if (!line.label().isEmpty()) {
                Ui.text(line.label(), lx, cy, UiFont.REGULAR, textMuted());
                lx += Ui.textWidth(line.label(), UiFont.REGULAR) + LABEL_GAP;
            }
            Ui.text(line.value(), lx, cy, UiFont.REGULAR, color(line.valueColor()));
        }
    }
}
