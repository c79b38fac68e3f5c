package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.function.BooleanSupplier;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.Widgets;

/**
 * One row of a settings window. The window measures and places visible controls every frame, then
 * renders them and forwards input. All hooks do nothing by default.
 */
public abstract class Control {

    protected float x, y, w, h;

    /** Set by the builder inside {@code when} and {@code group}; null means always visible. */
    BooleanSupplier visibleWhen;

    public void setBounds(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float width() {
        return w;
    }

    public float height() {
        return h;
    }

    /** Evaluated live every frame. */
    public boolean isVisible() {
        return visibleWhen == null || visibleWhen.getAsBoolean();
    }

    /** The height this control needs at the given width. */
    public abstract float measure(float width);

    public abstract void render(double mouseX, double mouseY);

    /** Hover text for the whole control, or null. */
    public String tooltip() {
        return null;
    }

    protected boolean hovered(double mouseX, double mouseY) {
        return Widgets.inside(mouseX, mouseY, x, y, w, h);
    }

    /** Row highlight and hand cursor while the top {@code rowH} is hovered; returns whether it is. */
    protected boolean hoverRow(double mouseX, double mouseY, float rowH) {
        boolean hovered = Widgets.inside(mouseX, mouseY, x, y, w, rowH);
        if (hovered) {
            Ui.roundRect(x - 4, y, w + 8, rowH, 4, Theme.ROW_HOVER);
            Ui.cursor(CursorTypes.POINTING_HAND);
        }
        return hovered;
    }

    /** True when the click was taken; the control then gets the drag and release events. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public void mouseDragged(double mouseX, double mouseY) {}

    public void mouseReleased() {}

    /** While true, every key press goes to {@link #keyPressed}. */
    public boolean isCapturingKeys() {
        return false;
    }

    public void keyPressed(int keyCode) {}

    public boolean hasTextFocus() {
        return false;
    }

    public void clearTextFocus() {}

    public void textKeyPressed(int keyCode, boolean ctrl) {}

    public void charTyped(int codePoint) {}
}
