/*
 * Draws a number setting as a 16-unit label row above a 10-unit track, 26 units in all. The label
 * row is shared with a NumberInputControl: setBounds gives it exactly that row, and while it has
 * text focus it renders in place of the label and value. A click on the row is forwarded to the
 * input, which opens typing. A click on the track clears typing and starts a drag that lasts until
 * mouseReleased. Text focus and key events are delegated to the input, so the window's text
 * routing reaches it through this control.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.NumberSetting;

/**
 * Label and value over a draggable track. Dragging snaps to the setting's step; a click on the
 * label row opens the typed number field of the same setting instead.
 */
final class SliderControl extends Control {

    private static final float ROW_H = 16;
    private static final float TRACK_H = 10;
    private static final float KNOB_R = 4;

    private final NumberSetting setting;
    private final String label;
    private final String description;
    private final NumberInputControl input;
    /**
     * Set only by a click on the track and cleared only by mouseReleased; mouseDragged moves the
     * value only while it is true.
     */
    private boolean dragging;

    SliderControl(NumberSetting setting, String label, String description, NumberInputControl input) {
        this.setting = setting;
        this.label = label;
        this.description = description;
        this.input = input;
    }

    @Override
    public float measure(float width) {
        return ROW_H + TRACK_H;
    }

    @Override
    public void setBounds(float x, float y, float w, float h) {
        super.setBounds(x, y, w, h);
        // The input gets just the label row, so its own drawing and hit tests never reach the
        // track.
        input.setBounds(x, y, w, ROW_H);
    }

    private double fraction() {
        // Position of the value within the range; with min 0, max 10 and value 2.5 this is 0.25.
        return (setting.getValue() - setting.getMin()) / (setting.getMax() - setting.getMin());
    }

    @Override
    public void render(double mouseX, double mouseY) {
        boolean overRow = Widgets.inside(mouseX, mouseY, x, y, w, ROW_H);
        boolean overTrack = Widgets.inside(mouseX, mouseY, x, y + ROW_H, w, TRACK_H);
        if (input.hasTextFocus()) {
            input.render(mouseX, mouseY);
        } else {
            String value = setting.getFormattedValue();
            float valueW = Ui.textWidth(value, UiFont.REGULAR);
            Ui.text(Ui.ellipsize(label, UiFont.REGULAR, w - valueW - 8), x, y + ROW_H / 2, UiFont.REGULAR,
                    overRow || overTrack || dragging ? Theme.ZINC_100 : Theme.ZINC_300);
            Ui.textRight(value, x + w, y + ROW_H / 2, UiFont.REGULAR, overRow ? Theme.ACCENT_TEXT : Theme.ZINC_400);
            if (overRow) Ui.cursor(CursorTypes.IBEAM);
        }

        float cy = y + ROW_H + TRACK_H / 2;
        // The knob centre runs from x + KNOB_R to x + w - KNOB_R, so the circle stays inside the
        // track. With x 0, w 108 and fraction 0.25 it sits at 4 + 0.25 * 100 = 29.
        float knobX = x + KNOB_R + (float) fraction() * (w - KNOB_R * 2);
        Ui.roundRect(x, cy - 2, w, 4, 2, Theme.ZINC_800);
        // The accent fill runs from the left end of the track to the knob centre.
        Ui.roundRect(x, cy - 2, knobX - x, 4, 2, Theme.ACCENT);
        boolean active = overTrack || dragging;
        if (active) {
            Ui.glow(knobX - KNOB_R, cy - KNOB_R, KNOB_R * 2, KNOB_R * 2, KNOB_R, Theme.ACCENT, Theme.glow);
            Ui.cursor(CursorTypes.POINTING_HAND);
        }
        Ui.circle(knobX, cy, active ? KNOB_R + 0.5f : KNOB_R, Theme.ACCENT);
        Ui.circle(knobX, cy, 1.5f, Theme.ON_ACCENT);
    }

    /** Sets the value under the mouse, snapped to whole steps from the minimum. */
    private void drag(double mouseX) {
        // Inverse of the knobX mapping, clamped to 0..1 so dragging past either end pins the value
        // at min or max. With w 108, min 0, max 10 and step 0.5, a mouse 60 units in gives t = 56
        // / 100 = 0.56 and value 5.6. That is 11.2 steps, which round to 11, so the value becomes
        // 5.5.
        double t = Math.max(0, Math.min(1, (mouseX - x - KNOB_R) / (w - KNOB_R * 2)));
        double min = setting.getMin();
        double value = min + t * (setting.getMax() - min);
        double step = setting.getStep();
        setting.setValue(min + Math.round((value - min) / step) * step);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !hovered(mouseX, mouseY)) return false;
        // Above the track means the label row; everything below it is the track.
        if (mouseY < y + ROW_H) {
            // The number field takes clicks on its own right-aligned box only, so the click is
            // passed on at the row's right end: anywhere on the label row starts typing.
            return input.mouseClicked(x + w - 1, y + ROW_H / 2, 0);
        }
        // Ends any typing first, so text in the number field cannot outlive a drag of the same
        // setting.
        input.clearTextFocus();
        dragging = true;
        drag(mouseX);
        return true;
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY) {
        if (dragging) drag(mouseX);
    }

    @Override
    public void mouseReleased() {
        dragging = false;
    }

    /**
     * The window only sees this control, so these four calls are how focus checks, key presses and
     * typed characters reach the number field.
     */
    @Override public boolean hasTextFocus() { return input.hasTextFocus(); }
    @Override public void clearTextFocus() { input.clearTextFocus(); }
    @Override public void textKeyPressed(int keyCode, boolean ctrl) { input.textKeyPressed(keyCode, ctrl); }
    @Override public void charTyped(int codePoint) { input.charTyped(codePoint); }

    @Override
    public String tooltip() {
        // A description given to the builder wins over the setting's own.
        return description != null ? description : setting.getDescription();
    }
}
