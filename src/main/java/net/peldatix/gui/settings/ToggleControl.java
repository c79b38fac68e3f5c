/*
 * Draws a BooleanSetting as a fixed 16-unit row, with the name on the left and a switch at the
 * right edge. Any left click within the row's bounds flips the value, and the switch animation is
 * fed the live value every frame.
 */
package net.peldatix.gui.settings;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Anim;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.BooleanSetting;

/** A label with a switch for a {@link BooleanSetting}; a click anywhere on the row flips it. */
final class ToggleControl extends Control {

    /**
     * Also used by GroupControl, so header switches and row switches share one size.
     */
    static final float SWITCH_W = 18;
    static final float SWITCH_H = 10;

    private final BooleanSetting setting;
    private final Anim anim;

    ToggleControl(BooleanSetting setting) {
        this.setting = setting;
        this.anim = new Anim(setting.getValue());
    }

    @Override
    public float measure(float width) {
        return 16;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        boolean hovered = hoverRow(mouseX, mouseY, h);
        // The name is ellipsized to leave room for the switch plus a 6-unit gap.
        Ui.text(Ui.ellipsize(setting.getName(), UiFont.REGULAR, w - SWITCH_W - 6), x, y + h / 2,
                UiFont.REGULAR, hovered ? Theme.ZINC_100 : Theme.ZINC_300);
        Widgets.toggleSwitch(x + w - SWITCH_W, y + (h - SWITCH_H) / 2, SWITCH_W, SWITCH_H,
                anim.update(setting.getValue()), hovered);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The whole row is the hit area, not just the switch.
        if (button != 0 || !hovered(mouseX, mouseY)) return false;
        setting.setValue(!setting.getValue());
        return true;
    }

    @Override
    public String tooltip() {
        return setting.getDescription();
    }
}
