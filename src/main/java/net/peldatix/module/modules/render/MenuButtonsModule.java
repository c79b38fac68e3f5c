package net.peldatix.module.modules.render;

import java.util.Map;
import java.util.WeakHashMap;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

/**
 * Menu Buttons: gibt Vanilla-Buttons und -Slidern in den Minecraft-Menues ein
 * modernes Aussehen passend zum Design. Je nach Einstellung nur im Haupt- und
 * Pausemenue oder in allen Menues.
 */
public class MenuButtonsModule extends Module {

    private static MenuButtonsModule instance;

    private final BooleanSetting everywhere = register(new BooleanSetting(
            "Alle Menüs", "In allen Menüs (Optionen, Welt-Auswahl …) statt nur im Haupt- und Pausemenü", true));
    private final BooleanSetting modernFont = register(new BooleanSetting(
            "Moderne Schrift", "Beschriftung in Inter statt der Minecraft-Schrift", true));
    private final BooleanSetting sliders = register(new BooleanSetting(
            "Slider", "Auch Schieberegler (Lautstärke, Sichtweite …) umgestalten", true));

    private final NumberSetting opacity = register(new NumberSetting(
            "Deckkraft", "Deckkraft der Button-Flächen", 0.85, 0.2, 1.0, 0.05));
    private final NumberSetting glow = register(new NumberSetting(
            "Glow", "Leuchten beim Hovern (0 = aus, sonst mal Design-Glow)", 1.0, 0.0, 2.0, 0.1));

    /** Hover-Phasen 0..1 je Widget (schwach referenziert, kein Leak). */
    private static final Map<AbstractWidget, double[]> HOVER = new WeakHashMap<>();
    private static final float RADIUS = 5.0f;
    /**
     * Easing rate per second used by hover().
     */
    private static final float HOVER_SPEED = 12.0f;

    public MenuButtonsModule() {
        super("Menu Buttons", "Moderne Buttons in den Minecraft-Menüs, passend zum Design", Category.RENDER);
        instance = this;
    }

    /**
     * Liefert die Instanz, wenn das Modul aktiv ist UND das aktuelle Menue
     * erfasst werden soll - sonst {@code null}.
     */
    public static MenuButtonsModule active() {
        if (instance == null || !instance.isEnabled()) return null;
        Screen screen = Minecraft.getInstance().gui.screen();
        // With everywhere on, the screen is not checked at all. Otherwise a null screen fails both
        // instanceof tests and yields null.
        if (instance.everywhere.getValue()) return instance;
        // "Nur Hauptmenü": ausschließlich Titelbildschirm und Pausemenü.
        if (screen instanceof TitleScreen || screen instanceof PauseScreen) return instance;
        return null;
    }

    public boolean styleSliders() {
        return sliders.getValue();
    }

    /** True, wenn die Vanilla-Schrift durch Inter ersetzt werden soll. */
    public boolean modernFont() {
        return modernFont.getValue();
    }

    /** Geglaettete Hover-Phase 0..1 je Widget. */
    private static float hover(AbstractWidget widget, boolean hovered) {
        // A new entry starts at its target phase, so a widget does not fade on its first draw.
        // Slot 1 holds the time of the last update.
        // A double holds nanoTime exactly enough; a float would round it by milliseconds.
        double[] state = HOVER.computeIfAbsent(widget, w -> new double[]{hovered ? 1 : 0, System.nanoTime()});
        long now = System.nanoTime();
        // dt is capped at 0.1 s. At 60 fps dt is about 0.0167 s, so each frame covers 20% of the
        // remaining gap. Any gap of 1/12 s or more snaps straight to the target.
        float dt = Math.min(0.1f, (now - (long) state[1]) / 1_000_000_000f);
        state[1] = now;
        float target = hovered ? 1f : 0f;
        state[0] += (target - state[0]) * Math.min(1f, dt * HOVER_SPEED);
        return (float) state[0];
    }

    private static void begin(GuiGraphicsExtractor graphics) {
        Ui.beginOverlay(graphics, Minecraft.getInstance().getWindow().getGuiScale());
    }

    /** Buttonflaeche rendern. {@code alpha} 0..1 fuer Fenster-Animationen. */
    public void drawButton(GuiGraphicsExtractor graphics, AbstractWidget widget, boolean highlighted, float alpha) {
        begin(graphics);
        float x = widget.getX();
        float y = widget.getY();
        float w = widget.getWidth();
        float h = widget.getHeight();
        // Inactive widgets draw with hover phase 0, and their stored phase is not advanced.
        float t = widget.active ? hover(widget, highlighted) : 0f;

        drawSurface(x, y, w, h, t, widget.active, alpha);
        Ui.end();
    }

    private void drawSurface(float x, float y, float w, float h, float hover, boolean active, float alpha) {
        // At full hover the base moves 60% of the way to ZINC_800, and the fill then moves a
        // further 12% toward the accent.
        int base = active ? Theme.mix(Theme.ZINC_900, Theme.ZINC_800, hover * 0.6f) : Theme.ZINC_950;
        int fill = Theme.mix(base, Theme.ACCENT, hover * 0.12f);
        // For example, opacity 0.85 on an inactive widget with alpha 1 gives 0.595, which is alpha
        // byte 152.
        float fillAlpha = opacity.getValue().floatValue() * (active ? 1f : 0.7f) * alpha;

        // Glow ausserhalb der Flaeche.
        float strength = glow.getValue().floatValue() * Theme.glow * hover * alpha;
        // Glow is skipped below 0.01 and clamped to 1 above it, since the setting allows up to
        // twice Theme.glow.
        if (strength > 0.01f) {
            Ui.glow(x, y, w, h, RADIUS, Theme.ACCENT, Math.min(1f, strength));
        }
        Ui.roundRect(x, y, w, h, RADIUS, Theme.withAlpha(fill, Math.round(fillAlpha * 255f)));
        // Rand: in Ruhe neutral, beim Hovern zur Akzentfarbe hin.
        int border = active ? Theme.mix(Theme.ZINC_700, Theme.ACCENT, hover) : Theme.ZINC_800;
        // The border alpha of 0xE0 (224) is scaled by the window alpha.
        Ui.roundOutline(x, y, w, h, RADIUS, Theme.withAlpha(border, Math.round(0xE0 * alpha)));
    }

    /**
     * Titeltext rendern, zentriert und bei Ueberlaenge gekuerzt.
     * {@code alpha} 0..1 fuer Fenster-Animationen.
     */
    public void drawLabel(GuiGraphicsExtractor graphics, AbstractWidget widget, float alpha) {
        String text = widget.getMessage().getString();
        // Empty labels return before begin(), so no overlay is opened and none needs ending.
        if (text.isEmpty()) return;
        begin(graphics);
        float x = widget.getX();
        float y = widget.getY();
        float w = widget.getWidth();
        float h = widget.getHeight();
        float t = widget.active ? hover(widget, widget.isHoveredOrFocused()) : 0f;
        // Leaves 4 px of padding on each side before the text is ellipsized.
        drawText(text, x + w / 2f, y + h / 2f, w - 8f, widget.active, t, alpha);
        Ui.end();
    }

    private static void drawText(String text, float cx, float cy, float maxWidth, boolean active, float hover,
                                 float alpha) {
        text = Ui.ellipsize(text, UiFont.STRONG, maxWidth);
        int color = active ? Theme.mix(Theme.ZINC_100, Theme.ZINC_50, hover) : Theme.ZINC_500;
        Ui.textCentered(text, cx, cy, UiFont.STRONG, Theme.withAlpha(color, Math.round(255f * alpha)));
    }

    /** Slider: Flaeche, gefuellter Bereich bis zum Wert und ein Pillen-Griff. */
    public void drawSlider(GuiGraphicsExtractor graphics, AbstractWidget widget, double value, boolean highlighted,
                           float alpha) {
        begin(graphics);
        float x = widget.getX();
        float y = widget.getY();
        float w = widget.getWidth();
        float h = widget.getHeight();
        float t = widget.active ? hover(widget, highlighted) : 0f;
        drawSurface(x, y, w, h, t, widget.active, alpha);

        // Gefuellter Bereich links bis zum Griff.
        float handleW = 6f;
        // The handle's left edge runs from x+2 to x+w-8 as value goes from 0 to 1. For example, w
        // 200 and value 0.5 place it at x+97.
        float handleX = x + 2f + (float) value * (w - 4f - handleW);
        if (widget.active) {
            // The fill ends at the handle's centre, and Math.max keeps its width from going
            // negative.
            Ui.roundRect(x + 2f, y + 2f, Math.max(0, handleX + handleW / 2f - x - 2f), h - 4f, 3.5f,
                    Theme.withAlpha(Theme.ACCENT, Math.round((48f + 32f * t) * alpha)));
        }
        // Pillen-Griff.
        int handle = widget.active ? Theme.mix(Theme.ZINC_300, Theme.ACCENT, 0.4f + 0.6f * t) : Theme.ZINC_700;
        Ui.roundRect(handleX, y + 3f, handleW, h - 6f, handleW / 2f, Theme.withAlpha(handle, Math.round(255f * alpha)));

        // Slider-Text nur mit moderner Schrift selbst zeichnen.
        String text = widget.getMessage().getString();
        // Without the modern font, no slider text is drawn here.
        if (!text.isEmpty() && modernFont.getValue()) {
            drawText(text, x + w / 2f, y + h / 2f, w - 8f, widget.active, t, alpha);
        }
        Ui.end();
    }

    @Override
    public void buildSettings(SettingsBuilder b) {
        buildGeneralSettings(b);
        b.section("Darstellung");
        b.toggle(everywhere);
        b.toggle(modernFont);
        b.toggle(sliders);
        b.slider(opacity);
        b.slider(glow);
    }
}
