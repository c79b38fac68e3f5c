/*
 * Draws a ModeSetting as a grid of tiles, one per option, and a left click on a tile selects that
 * index. Each tile previews the preset that the preview function returns for its index. The column
 * count and tile width are recomputed from the current width on every call. Because render and
 * mouseClicked both place tiles through tileX and tileY, drawing and hit-testing share one layout,
 * and measure applies the same column rule to the width it is offered.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.function.IntFunction;

import net.peldatix.gui.Theme;
import net.peldatix.gui.ThemeConfig;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.ModeSetting;

/**
 * The ClickGUI theme swatch grid. Each tile is drawn in its own preset's colours instead of
 * the active theme's.
 */
final class PresetControl extends Control {

    private static final float TILE_H = 30;
    private static final float GAP = 5;
    /**
     * Smallest tile width: the grid uses as many columns as fit at this width plus gaps, and the
     * tiles then stretch to fill the row.
     */
    private static final float MIN_TILE_W = 52;

    private final ModeSetting setting;
    private final IntFunction<ThemeConfig.Preset> preview;

    PresetControl(ModeSetting setting, IntFunction<ThemeConfig.Preset> preview) {
        this.setting = setting;
        this.preview = preview;
    }

    private int columns(float width) {
        // Counts the tiles of MIN_TILE_W that fit with GAP between them, never fewer than one: a
        // width of 170 gives (170+5)/57 = 3 columns.
        return Math.max(1, (int) ((width + GAP) / (MIN_TILE_W + GAP)));
    }

    private float tileW() {
        int cols = columns(w);
        // Shares out the width left after the gaps between columns: 170 wide with 3 columns gives
        // (170-10)/3 ≈ 53.3.
        return (w - GAP * (cols - 1)) / cols;
    }

    private float tileX(int i) {
        // Tiles are numbered row by row, so with 3 columns tile 4 sits in column 1 of row 1.
        return x + (i % columns(w)) * (tileW() + GAP);
    }

    private float tileY(int i) {
        // The 2 is the top padding that measure also adds.
        return y + 2 + (i / columns(w)) * (TILE_H + GAP);
    }

    @Override
    public float measure(float width) {
        int cols = columns(width);
        // Ceiling division: 7 options over 3 columns need 3 rows, which gives a height of
        // 2+90+10+2 = 104.
        int rows = (setting.getOptions().size() + cols - 1) / cols;
        return 2 + rows * TILE_H + (rows - 1) * GAP + 2;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        float tw = tileW();
        for (int i = 0; i < setting.getOptions().size(); i++) {
            float tx = tileX(i), ty = tileY(i);
            boolean selected = i == setting.getValue();
            boolean hovered = Widgets.inside(mouseX, mouseY, tx, ty, tw, TILE_H);

            ThemeConfig.Preset p = preview.apply(i);
            // ORing in 0xff fills the top byte, so the preset colours are drawn fully opaque.
            int bg = 0xff000000 | p.background();
            int fg = 0xff000000 | p.text();
            int accent = 0xff000000 | p.accent();

            // The selected tile glows in the accent colour.
            if (selected) Ui.glow(tx, ty, tw, TILE_H, 5, Theme.ACCENT, Math.max(0.35f, Theme.glow));
            // The border follows a priority of selected, then hovered, then plain.
            int border = selected ? Theme.ACCENT : hovered ? Theme.ZINC_500 : Theme.ZINC_700;
            // The tile fill is the preset background moved 6% toward its text colour.
            Ui.roundRect(tx, ty, tw, TILE_H, 5, Theme.mix(bg, fg, 0.06f), border);

            // The accent bar previews the preset's rounding and glow.
            float barW = Math.min(18, tw - 16);
            // Glow and rounding are percentages: a glow of 50 gives strength 0.4, and a rounding
            // of 50 gives radius 1.
            if (p.glow() > 0)
                Ui.glow(tx + 6, ty + 6, barW, 4, 2, accent, p.glow() / 100f * 0.8f);
            Ui.roundRect(tx + 6, ty + 6, barW, 4, 2 * p.rounding() / 100f, accent);
            // A second bar in a muted text tone fills the rest of the tile, clamped at zero width
            // on narrow tiles.
            Ui.roundRect(tx + 6 + barW + 3, ty + 6, Math.max(0, tw - barW - 15), 4, 2, Theme.mix(bg, fg, 0.25f));

            // The name is shortened to fit, leaving 18 px for padding and the check mark.
            Ui.text(Ui.ellipsize(setting.getOptions().get(i), UiFont.SMALL, tw - 18),
                    tx + 6, ty + TILE_H - 8.5f, UiFont.SMALL, fg);

            // When the accent equals the background, the check mark uses the text colour so it
            // stays visible.
            if (selected)
                Ui.icon(Icon.CHECK, tx + tw - 12, ty + TILE_H - 12.5f, 8, accent == bg ? fg : accent);
            if (hovered) Ui.cursor(CursorTypes.POINTING_HAND);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        float tw = tileW();
        for (int i = 0; i < setting.getOptions().size(); i++) {
            // This uses the same geometry as render, so a click selects exactly the tile drawn
            // under the cursor.
            if (Widgets.inside(mouseX, mouseY, tileX(i), tileY(i), tw, TILE_H)) {
                setting.setValue(i);
                return true;
            }
        }
        return false;
    }
}
