/*
 * Shows a label above chips that wrap into rows, each chip flipping the BooleanSetting at its
 * index. measure lays the chips out into chipX and chipY relative to the control's corner, and
 * render and mouseClicked read those offsets, so measure has to run first. labels decides the chip
 * count, and settings must have an entry for every label.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Tooltip;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.BooleanSetting;

/**
 * A label over a wrapping row of chips, each flipping the {@link BooleanSetting} at the same
 * position in the list.
 */
final class ChipsControl extends Control {

    private static final float LABEL_H = 13;
    private static final float CHIP_H = 13;
    private static final float GAP = 3;

    private final String label;
    private final List<String> labels;
    private final List<BooleanSetting> settings;
    /** Chip offsets from the control's corner, filled by measure and used by render and clicks. */
    private final float[] chipX;
    private final float[] chipY;

    ChipsControl(String label, List<String> labels, List<BooleanSetting> settings) {
        this.label = label;
        this.labels = labels;
        this.settings = settings;
        // Both offset arrays are sized by the labels, one slot per chip.
        this.chipX = new float[labels.size()];
        this.chipY = new float[labels.size()];
    }

    private float chipW(int i) {
        // Each chip is its text width plus 6 px padding on both sides.
        return Ui.textWidth(labels.get(i), UiFont.SMALL) + 12;
    }

    @Override
    public float measure(float width) {
        // Chips start below the label row.
        float cx = 0, cy = LABEL_H;
        for (int i = 0; i < chipX.length; i++) {
            // A chip that would overflow starts a new row, unless it is first in its row.
            if (cx > 0 && cx + chipW(i) > width) {
                cx = 0;
                cy += CHIP_H + GAP;
            }
            chipX[i] = cx;
            chipY[i] = cy;
            cx += chipW(i) + GAP;
        }
        // Bottom of the last row; with no chips the height is still the label plus one chip row,
        // 26.
        return cy + CHIP_H;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        Ui.text(label, x, y + LABEL_H / 2 - 1, UiFont.REGULAR, Theme.ZINC_300);
        for (int i = 0; i < chipX.length; i++) {
            float cx = x + chipX[i], cy = y + chipY[i], cw = chipW(i);
            boolean on = settings.get(i).getValue();
            boolean hovered = Widgets.inside(mouseX, mouseY, cx, cy, cw, CHIP_H);
            Ui.roundRect(cx, cy, cw, CHIP_H, CHIP_H / 2,
                    on ? Theme.ACCENT_SOFT : hovered ? Theme.ZINC_800 : Theme.ZINC_900,
                    on ? Theme.ACCENT_SOFT_BORDER : hovered ? Theme.ZINC_600 : Theme.ZINC_700);
            Ui.textCentered(labels.get(i), cx + cw / 2, cy + CHIP_H / 2, UiFont.SMALL,
                    on ? Theme.ACCENT_TEXT : hovered ? Theme.ZINC_200 : Theme.ZINC_400);
            if (hovered) {
                Ui.cursor(CursorTypes.POINTING_HAND);
                // Tooltip keyed by the chip's setting.
                Tooltip.offer(settings.get(i), settings.get(i).getDescription());
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button flips a chip; other buttons stay unhandled.
        if (button != 0) return false;
        for (int i = 0; i < chipX.length; i++) {
            // The first chip under the mouse flips its setting, and the click is consumed.
            if (Widgets.inside(mouseX, mouseY, x + chipX[i], y + chipY[i], chipW(i), CHIP_H)) {
                BooleanSetting setting = settings.get(i);
                setting.setValue(!setting.getValue());
                return true;
            }
        }
        return false;
    }
}
