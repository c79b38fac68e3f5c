/*
 * Draws a compact grid of a hovered shulker box's 27 slots in place of the normal tooltip, or a
 * larger grid while a key is held. The caller passes the hovered stack and mouse position to
 * render, which returns false when the stack is not a shulker, the preview is off, or the box is
 * empty and empties are hidden; the caller then shows the standard tooltip. On success, render
 * picks the SMALL or LARGE Layout, positions and scales the popup, and drawPopup paints
 * background, header, grid and hint inside the overlay opened by Ui.beginOverlay.
 */
package net.peldatix.module.modules.render;

import net.peldatix.gui.GuiLayout;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.FluidBackground;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.hud.elements.PlayerElements;
import net.peldatix.module.Category;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.KeybindSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.util.Keys;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.ShulkerBoxBlock;

import org.lwjgl.glfw.GLFW;

/**
 * Zeigt den Inhalt einer gehovten Shulkerbox als kleines Raster.
 *
 * <p>Zwei Modi: <b>klein</b> (Standard) ist ein kompaktes Popup neben dem
 * Cursor; <b>groß</b> erscheint, solange die Taste gehalten wird.
 */
public class ShulkerPreviewModule extends net.peldatix.module.Module {

    /**
     * COLUMNS and SLOTS together give three rows; height() hard-codes those three rows, so both
     * constants must change together.
     */
    private static final int COLUMNS = 9;
    private static final int SLOTS = 27;
    /**
     * Only added to height() when the layout's hint flag is set.
     */
    private static final float HINT_H = 14.0f; // die Halten-Zeile nimmt Platz weg

    /**
     * Maße eines Modus.
     */
    private record Layout(float cell, float item, float pad, float header,
                           UiFont nameFont, float radius, boolean hint) {
        /**
         * Padding on both sides plus nine cells, minus the gap after the last cell, because only
         * items sit in the grid, not the trailing gap; LARGE gives 12 + 162 - 2 = 172, SMALL gives
         * 10 + 117 - 1 = 126.
         */
        float width() { return pad * 2 + COLUMNS * cell - (cell - item); }
        /**
         * The grid starts below the padding, the header and a 3px gap; LARGE gives 6 + 12 + 3 =
         * 21.
         */
        float gridY() { return pad + header + 3.0f; }
        /**
         * LARGE gives 21 + 54 - 2 + 0 + 6 = 79; SMALL gives 18 + 39 - 1 + 14 + 5 = 75, with the
         * hint row included.
         */
        float height() { return gridY() + 3 * cell - (cell - item) + (hint ? HINT_H : 0) + pad; }
    }

    /** Ausführliche Vorschau (halten). */
    private static final Layout LARGE = new Layout(18.0f, 16.0f, 6.0f, 12.0f, UiFont.STRONG, 7.0f, false);
    /** Kompakte Vorschau (Standard). */
    private static final Layout SMALL = new Layout(13.0f, 12.0f, 5.0f, 10.0f, UiFont.SMALL, 6.0f, true);

    /**
     * Set by the constructor, so it holds the last constructed module.
     */
    private static ShulkerPreviewModule instance;

    /**
     * When off, a preview appears only while the key is held.
     */
    private final BooleanSetting small = register(new BooleanSetting("Kleine Vorschau",
            "Beim Hovern immer eine kompakte Vorschau zeigen (aus: normaler Tooltip, bis die Taste gedrückt wird)", true));
    /**
     * A value of -1 means unbound: keyHeld then reports false and the hint row is skipped.
     */
    private final KeybindSetting key = register(new KeybindSetting("Taste",
            "Solange diese Taste gehalten wird, erscheint die große Vorschau", GLFW.GLFW_KEY_LEFT_SHIFT));
    private final BooleanSetting empty = register(new BooleanSetting("Leere zeigen",
            "Auch bei leeren Shulkerboxen die Vorschau zeigen", true));
    private final NumberSetting smallSize = register(new NumberSetting("Größe (klein)",
            "Größe der kompakten Vorschau", 1.0, 0.75, 2.0, 0.05));
    private final NumberSetting largeSize = register(new NumberSetting("Größe (groß)",
            "Größe der großen Vorschau", 1.2, 0.75, 2.5, 0.05));
    private final BooleanSetting fluid = register(new BooleanSetting("Fluid-Hintergrund",
            "Fließendes Muster in den Design-Farben statt einfarbigem Hintergrund", true));
    private final NumberSetting speed = register(new NumberSetting("Tempo",
            "Geschwindigkeit des Musters", 1.0, 0.0, 3.0, 0.05));
    private final NumberSetting intensity = register(new NumberSetting("Intensität",
            "Wie kräftig die Akzentfarbe im Muster ist", 0.6, 0.1, 1.0, 0.05));
    private final BooleanSetting shulkerColor = register(new BooleanSetting("Shulker-Farbe",
            "Muster und Rahmen in der Farbe der Shulkerbox statt der Akzentfarbe", false));

    public ShulkerPreviewModule() {
        super("Shulker Preview", "Inhalt von Shulkerboxen im Inventar per Taste anzeigen", Category.RENDER);
        instance = this;
    }

    /**
     * Returns null both before construction and while disabled, so callers must check for null.
     */
    public static ShulkerPreviewModule active() {
        return instance != null && instance.isEnabled() ? instance : null;
    }

    public static boolean isShulker(ItemStack stack) {
        return stack.getItem() instanceof BlockItem item && item.getBlock() instanceof ShulkerBoxBlock;
    }

    /**
     * An unbound key (-1) is never treated as held.
     */
    private boolean keyHeld() {
        int code = key.getValue();
        return code != -1 && Keys.isDown(code);
    }

    /** Zeichnet das Popup, falls der Ziel-Tooltip eine Shulkerbox ist. */
    public boolean render(GuiGraphicsExtractor gg, ItemStack stack, int mouseX, int mouseY) {
        // Returning false lets the caller fall back to its normal tooltip.
        if (!isShulker(stack)) return false;
        boolean large = keyHeld();
        if (!large && !small.getValue()) return false; // Vorschau aus → Standard-Tooltip

        Layout layout = large ? LARGE : SMALL;
        // Prefilled with EMPTY so copyInto has 27 slots to write into; a stack without a CONTAINER
        // component copies the empty contents and leaves every slot empty.
        NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
        stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(items);
        int used = 0;
        // The count of filled slots feeds the header's "used / 27" text and the red colour when
        // the box is full.
        for (ItemStack it : items) if (!it.isEmpty()) used++;
        if (used == 0 && !empty.getValue()) return false;

        // The overlay drawing sits between two nextStratum calls, and Ui.beginOverlay must be
        // paired with the Ui.end below.
        gg.nextStratum();

        int uiScale = GuiLayout.resolveUiScale();
        Ui.beginOverlay(gg, uiScale);

        // The scale comes from the size setting of whichever mode is shown.
        float s = (large ? largeSize : smallSize).getValue().floatValue();
        float w = layout.width();
        float h = layout.height();
        // Mouse coordinates arrive in GUI units and are converted to the Ui coordinate space used
        // for all sizes below.
        float mx = (float) Ui.fromGui(mouseX);
        float my = (float) Ui.fromGui(mouseY);
        // By default the popup sits 12 to the right of the cursor with its bottom edge 12 above
        // it; with my = 100, h = 75 and s = 1, y = 13.
        float x = mx + 12.0f;
        float y = my - 12.0f - h * s;
        // If the popup would cross the right margin, it flips to the cursor's left side.
        if (x + w * s > Ui.width() - 4.0f) x = mx - 12.0f - w * s;
        // Clamps to a 4px margin; if the popup is wider than the screen, the min gives a value
        // below 4 and the max pushes it back to 4.
        x = Math.max(4.0f, Math.min(x, Ui.width() - w * s - 4.0f));
        y = Math.max(4.0f, Math.min(y, Ui.height() - h * s - 4.0f));
        // zum Zeichnen auf ganze Pixel runden
        x = Math.round(x);
        y = Math.round(y);

        // pushScale is skipped for scales within 0.01 of 1. drawPopup still receives the unscaled
        // w and h because the scale is applied around (x, y), and pushScale must be matched by
        // popTranslate.
        boolean scaled = Math.abs(s - 1.0f) > 0.01f;
        if (scaled) Ui.pushScale(x, y, s);
        drawPopup(layout, stack, items, used, x, y, w, h);
        if (scaled) Ui.popTranslate();

        Ui.end();
        gg.nextStratum();
        return true;
    }

    /** Akzentfarbe des Popups (fest oder die Farbe der Shulkerbox). */
    private int accentFor(ItemStack stack) {
        // Only with the shulker-colour setting on does the box's dye drive the accent; otherwise
        // the theme accent is used.
        if (shulkerColor.getValue() && stack.getItem() instanceof BlockItem item
                && item.getBlock() instanceof ShulkerBoxBlock box) {
            DyeColor dye = box.getColor();
            // The dye colour is RGB only, so the alpha byte is forced to opaque; a null dye means
            // an undyed box.
            if (dye != null) return 0xFF000000 | dye.getTextureDiffuseColor();
            return 0xFF8E6C9C; // undyed → neutral
        }
        return Theme.ACCENT;
    }

    private void drawPopup(Layout layout, ItemStack stack, NonNullList<ItemStack> items,
                            int used, float x, float y, float w, float h) {
        // Layers are drawn back to front: shadow, glow, background, outline, then header, slots
        // and hint.
        int accent = accentFor(stack);
        float r = layout.radius();
        float pad = layout.pad();

        Ui.shadow(x, y, w, h, r);
        // The glow strength never drops below 0.35, even if the theme's value is lower.
        Ui.glow(x, y, w, h, r, accent, Math.max(0.35f, Theme.glow));
        if (fluid.getValue()) {
            FluidBackground.draw(x, y, w, h, r, Theme.ZINC_950, accent,
                    intensity.getValue().floatValue(), speed.getValue().floatValue(), 0.97f);
        } else {
            Ui.roundRect(x, y, w, h, r, Theme.withAlpha(Theme.ZINC_950, 242));
        }
        Ui.roundOutline(x, y, w, h, r, Theme.withAlpha(
                Theme.mix(Theme.ZINC_700, accent, 0.55f), 224));

        // Kopfzeile: Farbpunkt · Name · Belegung
        float hy = y + pad + layout.header() / 2.0f;
        // The dot radius is a quarter of the header height, and its centre sits at pad + dot, so
        // its left edge lines up with the padding.
        float dot = layout.header() * 0.25f;
        Ui.circle(x + pad + dot, hy, dot, accent);
        String count = used + " / " + SLOTS;
        float cw = Ui.textWidth(count, UiFont.LABEL);
        float nameX = x + pad + dot * 2 + 4.0f;
        // The name may use the space from nameX to 6px before the right-aligned count and is
        // shortened to fit.
        String name = Ui.ellipsize(stack.getHoverName().getString(), layout.nameFont(),
                x + w - pad - cw - 6.0f - nameX);
        Ui.text(name, nameX, hy, layout.nameFont(), Theme.ZINC_50);
        // The count turns red only when all 27 slots are filled.
        Ui.text(count, x + w - pad - cw, hy, UiFont.LABEL,
                used == SLOTS ? Theme.RED_TEXT : Theme.ZINC_300);

        // 27 Felder
        float size = layout.item();
        float gridY = y + layout.gridY();
        for (int i = 0; i < SLOTS; i++) {
            // Slot index to grid position: column is i % 9 and row is i / 9, so i = 10 lands at
            // column 1, row 1.
            float sx = x + pad + (i % COLUMNS) * layout.cell();
            float sy = gridY + (i / COLUMNS) * layout.cell();
            // The backing square extends 1px past the item on every side, with a corner radius of
            // 20% of the item size.
            Ui.roundRect(sx - 1, sy - 1, size + 2, size + 2, size * 0.2f,
                    Theme.withAlpha(Theme.ZINC_950, 140));
            PlayerElements.drawItem(items.get(i), sx, sy, size);
        }

        // Halten-Hinweis (nur klein): Taste und Label mittig
        if (layout.hint() && key.getValue() != -1) {
            float textY = y + h - pad - 7.0f + 1.5f;
            String keyName = Keys.displayName(key.getValue());
            String verb = "halten: große Vorschau";
            float chipW = Math.max(14.0f, Ui.textWidth(keyName, UiFont.SMALL) + 10.0f);
            float verbW = Ui.textWidth(verb, UiFont.LABEL);
            float total = chipW + 4.0f + verbW;
            // Centres the combined width of chip, 4px gap and label within the popup.
            float cx = x + (w - total) / 2.0f;
            Widgets.kbd(keyName, cx + chipW, textY, false, false);
            Ui.text(verb, cx + chipW + 4.0f, textY, UiFont.LABEL, Theme.ZINC_300);
        }
    }

    @Override
    public void buildSettings(SettingsBuilder builder) {
        // The small-size slider is shown only while the compact preview is on; the key is edited
        // through its getter and setter rather than the setting object.
        buildGeneralSettings(builder);
        builder.section("Anzeigen");
        builder.toggle(small);
        builder.when(small::getValue, g -> g.slider(smallSize));
        builder.keybind(key.getName(), key.getDescription(), key::getValue, key::setValue);
        builder.slider(largeSize);
        builder.toggle(empty);
        builder.section("Hintergrund");
        builder.toggle(fluid);
        builder.when(fluid::getValue, g -> g.slider(speed).slider(intensity));
        builder.toggle(shulkerColor);
    }
}
