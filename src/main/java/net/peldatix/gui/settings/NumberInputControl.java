/*
 * Edits a NumberSetting through a right-aligned text box beside its label. While unfocused, render
 * draws a static box that holds the formatted current value. A left click in the box loads that
 * text into the TextInput and focuses it. From then on keys and characters go to the input until
 * Enter parses the text into the setting and drops focus.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.Locale;

import net.peldatix.gui.TextInput;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.NumberSetting;

import org.lwjgl.glfw.GLFW;

/** A typed number field for a {@link NumberSetting}. */
final class NumberInputControl extends Control {
    /**
     * Width of the value box, which is pinned to the right edge of the row and leaves the rest of
     * the row for the label.
     */
    private static final float FIELD_W = 78f;

    private final NumberSetting setting;
    private final String label;
    /**
     * The predicate given to the input admits only digits, '-' and '.', which are the characters
     * formatted() produces and Double.parseDouble reads.
     */
    private final TextInput input = new TextInput("", null, null, 12,
            c -> Character.isDigit(c) || c == '-' || c == '.');

    NumberInputControl(NumberSetting setting, String label) {
        this.setting = setting;
        this.label = label;
    }

    @Override
    public float measure(float width) {
        // Fixed row height, whatever width is offered.
        return 16;
    }

    private float fieldX() {
        return x + w - FIELD_W;
    }

    private String formatted() {
        double v = setting.getValue().doubleValue();
        // Whole values print without decimals and others with two, using Locale.ROOT so the
        // separator is always '.': 3.0 gives "3", 2.5 gives "2.50" and 1.234 gives "1.23".
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    @Override
    public void render(double mouseX, double mouseY) {
        boolean hovered = hovered(mouseX, mouseY);
        if (hovered) Ui.roundRect(x - 4, y, w + 8, h, 4, Theme.ROW_HOVER);
        Ui.text(label, x, y + h / 2f, UiFont.REGULAR, hovered ? Theme.ZINC_100 : Theme.ZINC_300);

        // Bounds are set again every frame so the input follows the row wherever the layout moves
        // it.
        input.setBounds(fieldX(), y + 1, FIELD_W, h - 2);
        // While focused, the live TextInput draws; otherwise a static box shows the setting's
        // formatted value right-aligned.
        if (input.isFocused()) {
            input.render(mouseX, mouseY);
        } else {
            boolean over = Widgets.inside(mouseX, mouseY, fieldX(), y, FIELD_W, h);
            Ui.roundRect(fieldX(), y + 1, FIELD_W, h - 2, 5, Theme.ZINC_950,
                    over ? Theme.ZINC_700 : Theme.ZINC_800);
            Ui.textRight(formatted(), fieldX() + FIELD_W - 6, y + h / 2f, UiFont.REGULAR, Theme.ZINC_100);
            if (over) Ui.cursor(CursorTypes.IBEAM);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only a left click inside the value box is consumed; any other click returns false.
        if (button != 0 || !Widgets.inside(mouseX, mouseY, fieldX(), y, FIELD_W, h)) return false;
        // The text is seeded only when the box is not yet focused, so clicking the focused box
        // again keeps an edit in progress.
        if (!input.isFocused()) {
            input.clear();
            formatted().codePoints().forEach(input::append);
        }
        input.setFocused(true);
        return true;
    }

    @Override public boolean hasTextFocus() { return input.isFocused(); }
    @Override public void clearTextFocus() { input.setFocused(false); }

    @Override
    public void textKeyPressed(int key, boolean ctrl) {
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            // An unparsable entry such as "-" or "1.2.3" leaves the setting unchanged, and focus
            // is dropped either way.
            try { setting.setValue(Double.parseDouble(input.value())); } catch (NumberFormatException ignored) {}
            input.setFocused(false);
            return;
        }
        // Any key other than Enter goes to the input for editing.
        input.keyPressed(key, ctrl);
    }

    @Override public void charTyped(int chr) { input.append(chr); }
}
