/*
 * Draws a fixed-height, upper-cased heading label that takes no input.
 */
package net.peldatix.gui.settings;

import java.util.Locale;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;

/** A non-interactive heading over the settings that follow. */
final class SectionControl extends Control {

    private final String title;

    SectionControl(String title) {
        // Upper-cased once here rather than on every frame.
        this.title = title.toUpperCase(Locale.ROOT);
    }

    @Override
    public float measure(float width) {
        return 15;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        // The text sits 5 px above the row's bottom edge.
        Ui.text(title, x, y + h - 5, UiFont.LABEL, Theme.ZINC_500);
    }
}
