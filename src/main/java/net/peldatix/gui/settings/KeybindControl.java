package net.peldatix.gui.settings;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.peldatix.command.Names;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import org.lwjgl.glfw.GLFW;

/**
 * A label with a key chip. A click starts capturing, and the next key press is bound; Escape,
 * Delete and Backspace clear the key to -1 instead. A click anywhere else cancels.
 */
final class KeybindControl extends Control {

    private final String name;
    private final String description;
    private final IntSupplier getter;
    private final IntConsumer setter;
    private boolean capturing;

    KeybindControl(String name, String description, IntSupplier getter, IntConsumer setter) {
        this.name = name;
        this.description = description;
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public float measure(float width) {
        return 16;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        boolean hovered = hoverRow(mouseX, mouseY, h);
        float keyW = Widgets.kbd(capturing ? "Taste drücken…" : Names.keyName(getter.getAsInt()),
                x + w, y + h / 2, capturing, hovered);
        Ui.text(Ui.ellipsize(name, UiFont.REGULAR, w - keyW - 6), x, y + h / 2, UiFont.REGULAR,
                hovered ? Theme.ZINC_100 : Theme.ZINC_300);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !hovered(mouseX, mouseY)) return false;
        capturing = true;
        return true;
    }

    /** The screen calls this before every click, so a click elsewhere ends capturing. */
    @Override
    public void clearTextFocus() {
        capturing = false;
    }

    @Override
    public boolean isCapturingKeys() {
        return capturing;
    }

    @Override
    public void keyPressed(int keyCode) {
        boolean clear = keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_DELETE
                || keyCode == GLFW.GLFW_KEY_BACKSPACE;
        setter.accept(clear ? -1 : keyCode);
        capturing = false;
    }

    @Override
    public String tooltip() {
        return capturing ? "Esc/Entf: entfernen" : description;
    }
}
