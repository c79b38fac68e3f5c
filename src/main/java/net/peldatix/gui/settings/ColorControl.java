/*
 * Edits a ColorSetting from a single row showing the label, hex text, swatch and optional switch.
 * Clicking the row outside the switch toggles open, and measure and render then add a grid of
 * preset swatches and a hex field below. Swatch positions come from columns, using the width given
 * to measure or the control's width w, and fieldY sits under the last swatch row so that the drawn
 * field ends at the measured height. The hex field gets focus from a click and commits through
 * SettingValues.apply on Enter.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.List;

import net.peldatix.command.SettingValues;
import net.peldatix.gui.TextInput;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Anim;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;

import org.lwjgl.glfw.GLFW;

/**
 * A colour row: label, hex value and swatch, optionally with a switch bound to a
 * {@link BooleanSetting}. A click opens the preset palette and a hex field below the row.
 */
final class ColorControl extends Control {

    private static final float ROW_H = 16;
    private static final float SWATCH = 12;
    private static final float GAP = 3;
    private static final float FIELD_W = 62;

    private final ColorSetting setting;
    private final BooleanSetting enabled;
    private final String label;
    private final Anim switchAnim;
    /** Six hex digits with an optional "#"; other text is rejected on Enter. */
    private final TextInput input = new TextInput("#RRGGBB", null, null, 7,
            c -> c == '#' || Character.digit(c, 16) >= 0);
    /**
     * Whether the palette and hex field are shown below the row.
     */
    private boolean open;

    ColorControl(ColorSetting setting, BooleanSetting enabled, String label) {
        this.setting = setting;
        this.enabled = enabled;
        this.label = label;
        // The switch animation starts from the bound setting, or from off when there is no switch.
        this.switchAnim = new Anim(enabled != null && enabled.getValue());
    }

    private static int columns(float width) {
        // As many 12 px swatches with 3 px gaps as fit, at least 1; width 100 gives 103 / 15 = 6
        // columns.
        return Math.max(1, (int) ((width + GAP) / (SWATCH + GAP)));
    }

    private float swatchX(int i) {
        return x + (i % columns(w)) * (SWATCH + GAP);
    }

    private float swatchY(int i) {
        // The grid starts one gap below the row.
        return y + ROW_H + GAP + (i / columns(w)) * (SWATCH + GAP);
    }

    private float fieldY() {
        return swatchY(Theme.COLOR_PRESETS.length - 1) + SWATCH + GAP;
    }

    private String hex() {
        return SettingValues.format(setting);
    }

    @Override
    public float measure(float width) {
        if (!open) return ROW_H;
        // Rounds up, so 14 presets in 6 columns need 3 rows.
        int rows = (Theme.COLOR_PRESETS.length + columns(width) - 1) / columns(width);
        // Row, gap, swatch rows and the hex field row; this matches fieldY plus ROW_H.
        return ROW_H + GAP + rows * (SWATCH + GAP) + ROW_H;
    }

    private float switchX() {
        return x + w - ToggleControl.SWITCH_W;
    }

    private boolean overSwitch(double mouseX, double mouseY) {
        // The switch hit area reaches 2 px further left and spans the whole row height.
        return enabled != null && Widgets.inside(mouseX, mouseY, switchX() - 2, y, ToggleControl.SWITCH_W + 2, ROW_H);
    }

    @Override
    public void render(double mouseX, double mouseY) {
        boolean rowHovered = hoverRow(mouseX, mouseY, ROW_H);
        float right = x + w;
        if (enabled != null) {
            Widgets.toggleSwitch(switchX(), y + (ROW_H - ToggleControl.SWITCH_H) / 2, ToggleControl.SWITCH_W,
                    ToggleControl.SWITCH_H, switchAnim.update(enabled.getValue()), overSwitch(mouseX, mouseY));
            // With a switch, the swatch and text move left of it with a 6 px gap.
            right = switchX() - 6;
        }
        // Full alpha is forced so the swatch is drawn opaque whatever the setting holds in its top
        // byte.
        Ui.roundRect(right - 14, y + 3, 14, ROW_H - 6, 3, 0xFF000000 | setting.getValue(),
                open ? Theme.ACCENT : Theme.ZINC_600);
        float hexW = Ui.textWidth(hex(), UiFont.SMALL);
        Ui.textRight(hex(), right - 18, y + ROW_H / 2, UiFont.SMALL, Theme.ZINC_500);
        // The label is ellipsized into whatever space the hex text and swatch leave.
        Ui.text(Ui.ellipsize(label, UiFont.REGULAR, right - 24 - hexW - x), x, y + ROW_H / 2, UiFont.REGULAR,
                rowHovered ? Theme.ZINC_100 : Theme.ZINC_300);
        if (!open) return;

        int[] presets = Theme.COLOR_PRESETS;
        for (int i = 0; i < presets.length; i++) {
            float sx = swatchX(i), sy = swatchY(i);
            boolean hovered = Widgets.inside(mouseX, mouseY, sx, sy, SWATCH, SWATCH);
            // A preset is marked selected only when it equals the current value exactly.
            boolean selected = presets[i] == setting.getValue();
            Ui.roundRect(sx, sy, SWATCH, SWATCH, 3, 0xFF000000 | presets[i],
                    selected ? Theme.ZINC_50 : hovered ? Theme.ZINC_400 : Theme.ZINC_700);
            if (hovered) Ui.cursor(CursorTypes.POINTING_HAND);
        }

        float fy = fieldY();
        Ui.text("Hex", x, fy + ROW_H / 2, UiFont.SMALL, Theme.ZINC_500);
        input.setBounds(x + w - FIELD_W, fy, FIELD_W, ROW_H);
        if (input.isFocused()) {
            input.render(mouseX, mouseY);
        } else {
            boolean over = input.contains(mouseX, mouseY);
            Ui.roundRect(x + w - FIELD_W, fy, FIELD_W, ROW_H, 5, Theme.ZINC_950, over ? Theme.ZINC_700 : Theme.ZINC_800);
            Ui.text(hex(), x + w - FIELD_W + 6, fy + ROW_H / 2, UiFont.REGULAR, Theme.ZINC_100);
            if (over) Ui.cursor(CursorTypes.IBEAM);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only left clicks inside the control count. Any left click inside is consumed, even on
        // the gaps between swatches.
        if (button != 0 || !hovered(mouseX, mouseY)) return false;
        if (mouseY < y + ROW_H) {
            if (overSwitch(mouseX, mouseY)) {
                enabled.setValue(!enabled.getValue());
            } else {
                // Toggling the palette also drops focus from the hex field, which closing would
                // otherwise hide while still focused.
                open = !open;
                input.setFocused(false);
            }
            return true;
        }
        for (int i = 0; i < Theme.COLOR_PRESETS.length; i++) {
            if (Widgets.inside(mouseX, mouseY, swatchX(i), swatchY(i), SWATCH, SWATCH)) {
                setting.setValue(Theme.COLOR_PRESETS[i]);
                return true;
            }
        }
        if (input.contains(mouseX, mouseY) && !input.isFocused()) {
            // Seeded only when it gains focus, like the number field.
            input.setValue(hex());
            input.setFocused(true);
        }
        return true;
    }

    @Override public boolean hasTextFocus() { return input.isFocused(); }
    @Override public void clearTextFocus() { input.setFocused(false); }

    @Override
    public void textKeyPressed(int key, boolean ctrl) {
        // Enter and keypad Enter commit through the command parser; text it refuses is dropped.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            // The field's text is passed to the parser as one token. Text it rejects leaves the
            // value unchanged, and focus ends either way.
            try { SettingValues.apply(setting, List.of(input.value())); } catch (SettingValues.InvalidValue ignored) {}
            input.setFocused(false);
            return;
        }
        // Keys other than Enter edit the field's text.
        input.keyPressed(key, ctrl);
    }

    @Override public void charTyped(int codePoint) { input.append(codePoint); }

    @Override
    public String tooltip() {
        return setting.getDescription();
    }
}
