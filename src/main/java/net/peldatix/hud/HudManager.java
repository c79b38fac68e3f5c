/*
 * Keeps the static list of HUD elements and positions, draws and saves them. Each element's place
 * is stored as an anchor in 0..1 across the screen space left free after the edge margins and its
 * own scaled size: x() and y() turn the anchor into pixels, and setPosition() turns pixels back
 * into an anchor. Each frame, renderAll() updates every enabled element, gives an unplaced one a
 * free grid spot, then draws its card and content under the pop and size transforms. toJson() and
 * fromJson() save and restore enable state, anchor, placed flag and setting values, keyed by
 * element id.
 */
package net.peldatix.hud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.manager.ConfigManager;
import net.peldatix.setting.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HudManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("7557 Client");

    /** Mindestabstand der Elemente zu den Bildschirmraendern und zueinander. */
    private static final float EDGE_MARGIN = 4;

    /** Dauer der Pop-Animation nach dem Aktivieren. */
    private static final long POP_MS = 180;

    /**
     * Registration order is both drawing order and saving order, so later elements are painted
     * over earlier ones.
     */
    private static final List<HudElement> ELEMENTS = new ArrayList<>();

    private HudManager() {
    }

    /**
     * Ids are not checked for duplicates; toJson writes one object per id, so a repeated id keeps
     * only the data of the last element with that id.
     */
    public static void register(HudElement element) {
        ELEMENTS.add(element);
    }

    public static List<HudElement> all() {
        return List.copyOf(ELEMENTS);
    }

    /**
     * Builds a fresh list on each call; HudRenderer uses its emptiness to skip the overlay
     * entirely.
     */
    public static List<HudElement> enabled() {
        List<HudElement> result = new ArrayList<>();
        for (HudElement element : ELEMENTS) {
            if (element.isEnabled()) result.add(element);
        }
        return result;
    }

    /**
     * The anchor is multiplied by the free width and the margin is added. Example: a screen 400
     * wide and an element 100 wide leave 400 - 8 - 100 = 292 free, so anchor 0.5 gives 4 + 146 =
     * 150. If the element is wider than the free space, the range is clamped to 0 and the element
     * sits at the left margin.
     */
    public static float x(HudElement element) {
        return EDGE_MARGIN + element.anchorX * Math.max(0, Ui.width() - EDGE_MARGIN * 2 - element.width());
    }

    public static float y(HudElement element) {
        return EDGE_MARGIN + element.anchorY * Math.max(0, Ui.height() - EDGE_MARGIN * 2 - element.height());
    }

    /** Setzt die Position und rechnet sie in einen Anker ueber den freien Raum um. */
    public static void setPosition(HudElement element, float x, float y) {
        // Uses the same range as x() and y(), but at least 1 so the division is never by zero. On
        // the example screen, pixel 150 maps back to (150 - 4) / 292 = 0.5. The anchor is clamped,
        // so dragging past an edge pins the element there.
        float rangeX = Math.max(1, Ui.width() - EDGE_MARGIN * 2 - element.width());
        float rangeY = Math.max(1, Ui.height() - EDGE_MARGIN * 2 - element.height());
        element.anchorX = Math.max(0, Math.min(1, (x - EDGE_MARGIN) / rangeX));
        element.anchorY = Math.max(0, Math.min(1, (y - EDGE_MARGIN) / rangeY));
        element.placed = true;
    }

    /** Direkte Anker-Position, auf 0..1 begrenzt. */
    public static void setAnchor(HudElement element, float anchorX, float anchorY) {
        // Marks the element as placed, so placeIfNew() leaves it alone from then on.
        element.anchorX = Math.max(0, Math.min(1, anchorX));
        element.anchorY = Math.max(0, Math.min(1, anchorY));
        element.placed = true;
    }

    /**
     * Schiebt ein Element, dem noch niemand eine Position gegeben hat, in den
     * freien Rasterpunkt, der der Bildschirmmitte am naechsten liegt. Greift
     * nur bei ungeplatzierten Elementen.
     */
    public static void placeIfNew(HudElement element) {
        // Placed elements, including those loaded from config, are never moved here. Before the
        // first overlay frame the screen size is unknown (0); renderAll places the element then.
        if (element.placed || Ui.width() == 0) return;
        // update() liefert die aktuelle Inhaltsgroesse, ohne zu zeichnen.
        element.update();
        // Uses the scaled size, because the grid scan and the overlap test both work in screen
        // pixels.
        float w = element.width();
        float h = element.height();
        // This top-left corner would centre the element. It stays the result when no grid cell is
        // free, so the element then ends up centred even if it overlaps others.
        float cx = (Ui.width() - w) / 2;
        float cy = (Ui.height() - h) / 2;
        float step = 6;
        float bestX = cx;
        float bestY = cy;
        double bestDistance = Double.MAX_VALUE;
        // Scans a 6 px grid row by row, starting at the margin, and only where the element fits
        // inside the margins. Example: a 400x300 screen and a 100x20 element give the centre
        // corner (150, 140); the nearest grid values are x = 148 and y = 142, so (148, 142) wins
        // if it is free.
        for (float y = EDGE_MARGIN; y + h <= Ui.height() - EDGE_MARGIN; y += step) {
            for (float x = EDGE_MARGIN; x + w <= Ui.width() - EDGE_MARGIN; x += step) {
                double distance = Math.hypot(x - cx, y - cy);
                // Distance is tested first, so isFree() only runs for cells that would improve the
                // result. The strict less-than keeps the first cell found when two distances tie.
                if (distance < bestDistance && isFree(element, x, y, w, h)) {
                    bestDistance = distance;
                    bestX = x;
                    bestY = y;
                }
            }
        }
        // The spot is stored as an anchor, so it keeps its relative place when the screen size
        // changes later.
        setPosition(element, bestX, bestY);
    }

    /** Frei, wenn kein anderes aktives Element zu nah liegt (inkl. Mindestabstand). */
    private static boolean isFree(HudElement element, float x, float y, float w, float h) {
        // Only other elements that are enabled and already placed are counted, because unplaced
        // ones have no position yet.
        for (HudElement other : ELEMENTS) {
            if (other == element || !other.isEnabled() || !other.placed) continue;
            float ox = x(other);
            float oy = y(other);
            // Axis-aligned overlap test in which each rectangle is grown by EDGE_MARGIN, so any
            // gap smaller than 4 px between two cards counts as a collision.
            if (x < ox + other.width() + EDGE_MARGIN && x + w + EDGE_MARGIN > ox
                    && y < oy + other.height() + EDGE_MARGIN && y + h + EDGE_MARGIN > oy) {
                return false;
            }
        }
        return true;
    }

    public static void renderAll() {
        for (HudElement element : ELEMENTS) {
            if (!element.isEnabled()) continue;
            // update() runs every frame before drawing, so render() and the sizes used for
            // positioning see the same content.
            try {
                element.update();
                placeIfNew(element);
                render(element);
            } catch (RuntimeException exception) {
                // Ein fehlerhaftes Element schaltet sich ab, statt jeden Frame erneut zu scheitern.
                LOGGER.error("HUD-Element {} konnte nicht gezeichnet werden", element.id(), exception);
                element.setEnabled(false);
            }
        }
    }

    private static void render(HudElement element) {
        float x = x(element);
        float y = y(element);
        // shownAt is set when an element is enabled, and an age below 180 ms means the pop is
        // still running. fromJson sets shownAt to 0, so loaded elements start without the pop.
        long age = System.currentTimeMillis() - element.shownAt;
        boolean animating = age < POP_MS;
        if (animating) {
            // A cubic ease-out grows the card from 85 % to full size around its centre. Example:
            // an age of 90 ms gives t = 0.5, ease = 1 - 0.125 = 0.875 and scale 0.85 + 0.13125 ≈
            // 0.98.
            float t = age / (float) POP_MS;
            float ease = 1 - (1 - t) * (1 - t) * (1 - t);
            Ui.pushScale(x + element.width() / 2, y + element.height() / 2, 0.85f + 0.15f * ease);
        }
        // A scale of 1 skips the extra transform push. Any other size is applied around the card's
        // top-left corner, which keeps the x and y computed from the anchor in place.
        boolean scaled = Math.abs(element.scale() - 1) > 0.001f;
        if (scaled) Ui.pushScale(x, y, element.scale());
        try {
            // Card and content are given unscaled sizes and offsets; the element's own scale comes
            // only from the transform pushed above.
            drawCard(element, x, y, element.unscaledWidth(), element.unscaledHeight());
            element.render(x + HudElement.PADDING_X, y + HudElement.PADDING_Y);
        } finally {
            // Also when drawing throws, so renderAll's catch leaves no transform pushed.
            if (scaled) Ui.popTranslate();
            // Pops run in the reverse order of the pushes: the element scale first, then the pop
            // scale.
            if (animating) Ui.popTranslate();
        }
    }

    private static void drawCard(HudElement element, float x, float y, float w, float h) {
        float r = element.cardRadius();
        // Layers are drawn in this order: shadow, glow, background fill, then the outline on top.
        // A glow of 0.01 or less counts as off.
        if (element.hasShadow()) Ui.shadow(x, y, w, h, r);
        if (element.glowStrength() > 0.01f) Ui.glow(x, y, w, h, r, element.accent(), element.glowStrength());
        if (element.background.getValue()) Ui.roundRect(x, y, w, h, r, element.cardColor());
        if (element.hasBorder()) Ui.roundOutline(x, y, w, h, r, Theme.withAlpha(element.accent(), 0xC0));
    }

    /** enabled + Position + Settings pro Element-ID. */
    public static JsonObject toJson() {
        // Anchors are saved rather than pixels, so the layout survives a different window size.
        JsonObject root = new JsonObject();
        for (HudElement element : ELEMENTS) {
            JsonObject json = new JsonObject();
            json.addProperty("enabled", element.isEnabled());
            json.addProperty("x", element.anchorX);
            json.addProperty("y", element.anchorY);
            json.addProperty("placed", element.placed);
            JsonObject settings = new JsonObject();
            // Every registered setting is written, the style settings included.
            for (Setting<?> setting : element.getSettings()) {
                ConfigManager.writeSettingValue(settings, setting);
            }
            json.add("settings", settings);
            root.add(element.id(), json);
        }
        return root;
    }

    public static void fromJson(JsonObject root) {
        for (HudElement element : ELEMENTS) {
            // If an id is missing from the file or does not hold an object, the element keeps its
            // current state.
            if (!root.has(element.id()) || !root.get(element.id()).isJsonObject()) continue;
            try {
                JsonObject json = root.getAsJsonObject(element.id());
                // A missing or malformed field throws inside the try, and the element is skipped
                // with a warning. Fields assigned before the failure stay applied.
                element.anchorX = json.get("x").getAsFloat();
                element.anchorY = json.get("y").getAsFloat();
                // Ohne placed-Feld gilt der gespeicherte Platz als vergeben.
                element.placed = !json.has("placed") || json.get("placed").getAsBoolean();
                if (json.has("settings")) {
                    JsonObject settings = json.getAsJsonObject("settings");
                    for (Setting<?> setting : element.getSettings()) {
                        if (settings.has(setting.getName())) ConfigManager.applySettingValue(setting, settings.get(setting.getName()));
                    }
                }
                // The enable state is set after the settings. shownAt is then zeroed so a loaded
                // element does not play the pop animation.
                element.setEnabled(json.get("enabled").getAsBoolean());
                element.shownAt = 0;
            } catch (RuntimeException exception) {
                LOGGER.warn("Ungültige HUD-Daten für {} übersprungen", element.id());
            }
        }
    }
}
