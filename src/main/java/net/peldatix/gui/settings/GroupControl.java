/*
 * Draws the fixed 18-unit header row of a collapsible group and splits its clicks in two. A left
 * click in the switch area flips the group's BooleanSetting, and a left click anywhere else in the
 * row passes the inverted open state to the caller's consumer. The open state is never stored
 * here: it is read through isOpen on every render and click. The switch position is recomputed
 * from the current bounds each time, so drawing and hit-testing always agree.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Anim;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.BooleanSetting;

/**
 * The header of a collapsible group: chevron, title and a switch bound to the group's
 * {@link BooleanSetting}. The caller owns the open state; the builder hides the body while closed.
 */
final class GroupControl extends Control {

    private final String title;
    private final String description;
    private final BooleanSetting enabled;
    private final BooleanSupplier isOpen;
    private final Consumer<Boolean> setOpen;
    /**
     * Seeded with the setting's value at construction and fed the live value on every render, so
     * the switch follows changes made elsewhere, for example by commands.
     */
    private final Anim switchAnim;

    GroupControl(String title, String description, BooleanSetting enabled, BooleanSupplier isOpen,
                 Consumer<Boolean> setOpen) {
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.isOpen = isOpen;
        this.setOpen = setOpen;
        this.switchAnim = new Anim(enabled.getValue());
    }

    @Override
    public float measure(float width) {
        return 18;
    }

    /**
     * Left edge of the drawn switch, 6 units in from the right edge; with x 10 and w 200 it is 10
     * + 200 - 6 - 18 = 186. Click and hover tests use switchX() - 2, so the switch's hit area
     * starts 2 units further left.
     */
    private float switchX() {
        return x + w - 6 - ToggleControl.SWITCH_W;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        boolean hovered = hovered(mouseX, mouseY);
        boolean open = isOpen.getAsBoolean();
        // The border is lighter while open, and the fill is lighter while hovered.
        Ui.roundRect(x, y, w, h, 5, hovered ? Theme.ZINC_850 : Theme.ZINC_950,
                open ? Theme.ZINC_700 : Theme.ZINC_800);
        Ui.icon(open ? Icon.CHEVRON_DOWN : Icon.CHEVRON_RIGHT, x + 4, y + h / 2 - 4, 8, Theme.ZINC_400);
        // The title starts at x + 15, right of the chevron, and may use up to switchX() - x - 20.
        // In the example that is 156 units, ending at 181 and leaving 5 units before the switch.
        Ui.text(Ui.ellipsize(title, UiFont.STRONG, switchX() - x - 20), x + 15, y + h / 2, UiFont.STRONG,
                hovered ? Theme.ZINC_50 : Theme.ZINC_200);
        Widgets.toggleSwitch(switchX(), y + (h - ToggleControl.SWITCH_H) / 2, ToggleControl.SWITCH_W,
                ToggleControl.SWITCH_H, switchAnim.update(enabled.getValue()), hovered && mouseX >= switchX() - 2);
        if (hovered) Ui.cursor(CursorTypes.POINTING_HAND);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button counts, and only inside the full header bounds.
        if (button != 0 || !hovered(mouseX, mouseY)) return false;
        // The switch area flips the setting; the rest of the header opens or closes the body.
        if (mouseX >= switchX() - 2) {
            enabled.setValue(!enabled.getValue());
        } else {
            setOpen.accept(!isOpen.getAsBoolean());
        }
        return true;
    }

    @Override
    public String tooltip() {
        // A description given to the builder wins; otherwise the setting's own description is
        // used.
        return description != null ? description : enabled.getDescription();
    }
}
