/*
 * Edits a ModeSetting as a labelled field below its name. When every option fits side by side, it
 * draws equal-width segments, and a left click picks the segment under the cursor. Otherwise it
 * shows the selected option with its position, and a left click moves the value up by one and a
 * right click moves it down by one. segmented() is re-evaluated on every render and click from the
 * current width, so the layout and the click handling always agree.
 */
package net.peldatix.gui.settings;

import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.ModeSetting;
import org.lwjgl.glfw.GLFW;

final class ModeControl extends Control {

    private static final float LABEL_H = 13;
    private static final float FIELD_H = 15;
    private static final float SEGMENT_PADDING = 8;

    private final ModeSetting setting;

    ModeControl(ModeSetting setting) {
        this.setting = setting;
    }

    @Override
    public float measure(float width) {
        // A fixed height of 13 + 2 + 15 = 30, whatever the width.
        return LABEL_H + 2 + FIELD_H;
    }

    /** All options side by side when the row is wide enough. */
    private boolean segmented() {
        // Each option needs its text width plus 8 padding on both sides. Example: text widths 20
        // and 30 need 36 + 46 = 82, which fits when w is at least 86.
        float total = 0;
        for (String option : setting.getOptions()) {
            total += Ui.textWidth(option, UiFont.SMALL) + SEGMENT_PADDING * 2;
        }
        return total <= w - 4;
    }

    private float fieldY() {
        return y + LABEL_H;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        Ui.text(setting.getName(), x, y + LABEL_H / 2, UiFont.REGULAR, Theme.ZINC_300);

        float fy = fieldY();
        boolean fieldHovered = Widgets.inside(mouseX, mouseY, x, fy, w, FIELD_H);
        List<String> options = setting.getOptions();

        if (segmented()) {
            Ui.roundRect(x, fy, w, FIELD_H, 5, Theme.ZINC_950, Theme.ZINC_800);
            // The 4 units are a 2-unit inset on each side; segments share the remaining width
            // equally, whatever their text lengths.
            float segmentW = (w - 4) / options.size();
            for (int i = 0; i < options.size(); i++) {
                float sx = x + 2 + segmentW * i;
                boolean selected = i == setting.getValue();
                boolean hovered = Widgets.inside(mouseX, mouseY, sx, fy, segmentW, FIELD_H);
                if (selected) {
                    Ui.roundRect(sx, fy + 2, segmentW, FIELD_H - 4, 3.5F, Theme.ZINC_700);
                } else if (hovered) {
                    Ui.roundRect(sx, fy + 2, segmentW, FIELD_H - 4, 3.5F, Theme.ZINC_850);
                }
                String text = Ui.ellipsize(options.get(i), UiFont.SMALL, segmentW - 4);
                Ui.textCentered(text, sx + segmentW / 2, fy + FIELD_H / 2, UiFont.SMALL,
                        selected ? Theme.ZINC_50 : hovered ? Theme.ZINC_200 : Theme.ZINC_400);
            }
        } else {
            // Too many options for one row: cycle on click, shown as name + index.
            Ui.roundRect(x, fy, w, FIELD_H, 5, fieldHovered ? Theme.ZINC_800 : Theme.ZINC_950,
                    fieldHovered ? Theme.ZINC_700 : Theme.ZINC_800);
            Ui.textCentered(Ui.ellipsize(setting.getSelected(), UiFont.SMALL, w - 30), x + w / 2, fy + FIELD_H / 2, UiFont.SMALL, Theme.ZINC_100);
            Ui.icon(Icon.CHEVRON_RIGHT, x + w - 12, fy + FIELD_H / 2 - 4, 8, Theme.ZINC_400);
            Ui.text((setting.getValue() + 1) + "/" + options.size(), x + 6, fy + FIELD_H / 2, UiFont.LABEL, Theme.ZINC_500);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        float fy = fieldY();
        if (!Widgets.inside(mouseX, mouseY, x, fy, w, FIELD_H)) {
            return false;
        }
        List<String> options = setting.getOptions();
        if (segmented()) {
            if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                return false;
            }
            // Example: w = 104 with 4 options gives segments of 25. A click at x + 60 yields (60 -
            // 2) / 25 = 2.32, so index 2. A click at x + 103 yields 4.04, which is clamped to 3.
            float segmentW = (w - 4) / options.size();
            int index = (int) ((mouseX - x - 2) / segmentW);
            setting.setValue(Math.max(0, Math.min(options.size() - 1, index)));
        } else if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // Any wrap-around or range check is left to ModeSetting.setValue.
            setting.setValue(setting.getValue() + 1);
        } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            setting.setValue(setting.getValue() - 1);
        } else {
            return false;
        }
        return true;
    }
}
