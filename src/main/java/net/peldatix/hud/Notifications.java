/*
 * Shows short-lived cards in the bottom right corner, one per key, for module toggles and
 * warnings. moduleToggled() and warn() create or refresh an entry in a shared list capped at four
 * entries. render() is called once per overlay frame: it drops expired entries, eases each
 * remaining card towards its slot in a stack that grows upwards from the bottom, and passes the
 * card to draw(). A card lives for 1800 ms of display plus 220 ms of slide-out, counted from its
 * last refresh.
 */
package net.peldatix.hud;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.peldatix.gui.ClickGuiScreen;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.minecraft.client.Minecraft;

/**
 * Modul-Benachrichtigungen als kleine HUD-Karten rechts unten — je Umschaltung
 * eine. Einblenden gleitet vom Rand herein, Ausblenden wieder hinaus, der
 * Schalter kippt etwas verzoegert nach. Neue Benachrichtigungen schieben die
 * Reihe ruhig nach oben (exponentielle Annaeherung ueber die Frame-Zeit).
 */
public final class Notifications {

    private static final long SHOW_MS = 1800;
    private static final long SLIDE_IN_MS = 180;
    private static final long SLIDE_OUT_MS = 220;
    private static final int MAX_VISIBLE = 4;
    private static final float MARGIN = 6;
    private static final float HEIGHT = 24;
    private static final float GAP = 4;
    private static final float MIN_WIDTH = 108;
    private static final float SWITCH_W = 16;
    private static final float SWITCH_H = 9;

    /** Eine Benachrichtigung; derselbe Key ersetzt den bestehenden Eintrag. */
    private static final class Entry {

        /**
         * Keys are compared by identity, so only the very same object refreshes an entry; equal
         * but distinct keys create separate cards.
         */
        final Object key;

        String title;

        boolean enabled;

        /** Rote Warnzeile statt "aktiviert"/"deaktiviert"; null ohne Warnung. */
        String message;

        /**
         * Time of the last refresh in milliseconds; every animation and the expiry are measured
         * from it.
         */
        long since;

        /** Aktuelle Reihenlage — folgt dem Ziel sanft nach. */
        float y = Float.NaN;

        Entry(Object key) {
            this.key = key;
        }
    }

    /**
     * Oldest entry first. New entries are appended, and refreshed ones keep their place in the
     * list.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();

    /**
     * Stays 0 until the first frame, which makes the first frame's time step zero.
     */
    private static long lastFrameNanos;

    private Notifications() {
    }

    public static void moduleToggled(net.peldatix.module.Module module, boolean enabled) {
        Minecraft client = Minecraft.getInstance();
        // No card is shown while no player exists or while the click GUI is open.
        if (client.player == null || client.gui.screen() instanceof ClickGuiScreen) return;
        // Gleiches Modul = gleicher Eintrag: gleiten, nicht stapeln.
        Entry entry = null;
        for (Entry existing : ENTRIES) {
            if (existing.key == module) {
                entry = existing;
                break;
            }
        }
        if (entry == null) {
            entry = new Entry(module);
            ENTRIES.add(entry);
        }
        entry.title = module.getName();
        entry.enabled = enabled;
        entry.message = null;
        // Refreshing restarts the timer, so a reused card slides in from the edge again.
        // Afterwards, entries beyond four are removed from the front, oldest first.
        entry.since = System.currentTimeMillis();
        while (ENTRIES.size() > MAX_VISIBLE) ENTRIES.remove(0);
    }

    /**
     * Warn-Zeile als Benachrichtigung. Gleicher Key tauscht die Zeile aus,
     * ein neuer Key stapelt sie.
     */
    public static void warn(Object key, String title, String message) {
        if (Minecraft.getInstance().player == null) return;
        Entry entry = null;
        for (Entry existing : ENTRIES) {
            if (existing.key == key) {
                entry = existing;
                break;
            }
        }
        if (entry == null) {
            entry = new Entry(key);
            ENTRIES.add(entry);
        }
        entry.title = title;
        // For a warning, the switch slides towards off, the time bar is grey, and the message
        // replaces the status text.
        entry.enabled = false;
        entry.message = message;
        entry.since = System.currentTimeMillis();
        while (ENTRIES.size() > MAX_VISIBLE) ENTRIES.remove(0);
    }

    public static boolean isEmpty() {
        return ENTRIES.isEmpty();
    }

    private static float easeOut(float t) {
        t = Math.max(0, Math.min(1, t));
        return 1 - (1 - t) * (1 - t) * (1 - t);
    }

    public static void render() {
        long now = System.currentTimeMillis();
        long frameNanos = System.nanoTime();
        // Frame time in seconds, capped at 0.1 so a long pause does not make cards jump. The first
        // frame uses 0.
        float dt = lastFrameNanos == 0 ? 0 : Math.min(0.1f, (frameNanos - lastFrameNanos) / 1_000_000_000f);
        lastFrameNanos = frameNanos;
        for (Iterator<Entry> it = ENTRIES.iterator(); it.hasNext(); ) {
            // Entries are removed only after the slide-out has finished, 2020 ms after their last
            // refresh.
            if (now - it.next().since > SHOW_MS + SLIDE_OUT_MS) it.remove();
        }
        // Neueste unten; aeltere rutschen sanft nach oben.
        float bottom = Ui.height() - MARGIN;
        // Walks from newest to oldest, so the newest card sits lowest. Example: a screen height of
        // 300 gives slots at 270, 242, 214 and 186, each 24 high with 4 px between them.
        for (int i = ENTRIES.size() - 1; i >= 0; i--) {
            Entry entry = ENTRIES.get(i);
            float targetY = bottom - HEIGHT;
            // NaN marks a card that has no position yet, so it snaps straight to its slot. After
            // that, the remaining gap shrinks by a fraction of 1 - e^(-18 dt) per frame, about 26
            // % at 60 frames per second.
            entry.y = Float.isNaN(entry.y)
                ? targetY
                : entry.y + (targetY - entry.y) * (1 - (float) Math.exp(-18f * dt));
            draw(entry, now);
            bottom = targetY - GAP;
        }
    }

    private static void draw(Entry entry, long now) {
        long age = now - entry.since;
        boolean warn = entry.message != null;
        String status = warn ? entry.message
            : entry.enabled ? "aktiviert" : "deaktiviert";
        float textWidth = Math.max(Ui.textWidth(entry.title, UiFont.STRONG), Ui.textWidth(status, UiFont.SMALL));
        // Example: 70 px of text gives a width of 10 + 16 + 8 + 70 + 12 = 116 px; anything
        // narrower is widened to 108.
        float width = Math.max(MIN_WIDTH, 10 + SWITCH_W + 8 + textWidth + 12);
        // Einblenden gleitet vom Rand herein, Ausblenden wieder hinaus.
        float in = easeOut(age / (float) SLIDE_IN_MS);
        float out = age > SHOW_MS ? easeOut((age - SHOW_MS) / (float) SLIDE_OUT_MS) : 0;
        float offscreen = width + MARGIN + 10;
        // At age 0 the offset equals the card width plus 16, which puts the card's left edge 10 px
        // beyond the right screen edge. Slide-in brings the offset to 0 within 180 ms, and after
        // 1800 ms the slide-out pushes the card back out.
        float x = Ui.width() - MARGIN - width + offscreen * (1 - in) + offscreen * out;
        float y = entry.y;
        float radius = 6;
        Ui.shadow(x, y, width, HEIGHT, radius);
        Ui.glow(x, y, width, HEIGHT, radius, Theme.ACCENT, Theme.glow * 0.6f);
        Ui.roundRect(x, y, width, HEIGHT, radius, Theme.PANEL_BG, Theme.FRAME_BORDER);
        // Verzoegert nachziehender Schalter: der Toast gleitet, der Knopf folgt.
        float flip = easeOut((age - 60) / (float) SLIDE_OUT_MS);
        float targetOn = entry.enabled ? flip : 1 - flip;
        Widgets.toggleSwitch(x + 10, y + (HEIGHT - SWITCH_H) / 2 - 1, SWITCH_W, SWITCH_H, targetOn, false);
        float textX = x + 10 + SWITCH_W + 8;
        Ui.text(entry.title, textX, y + 8, UiFont.STRONG, Theme.ZINC_50);
        Ui.text(status, textX, y + 15.5f, UiFont.SMALL,
            warn ? Theme.RED_TEXT : entry.enabled ? Theme.ACCENT_TEXT : Theme.ZINC_500);
        // Restzeit als duenner Balken unten.
        float remaining = 1 - Math.min(1, age / (float) SHOW_MS);
        float barWidth = (width - 12) * remaining;
        if (barWidth > 0.5f) Ui.rect(x + 6, y + HEIGHT - 3, barWidth, Ui.hairlineUi(), entry.enabled ? Theme.ACCENT : Theme.ZINC_600);
    }
}
