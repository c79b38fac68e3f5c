package net.peldatix.command;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import net.peldatix.util.Keys;
import org.lwjgl.glfw.GLFW;

/**
 * Namens- und Tasten-Auflösung für Chat-Befehle - bewusst OHNE Aliase.
 *
 * <p>Module/Einstellungen/Elemente haben je EINEN Namen; der wird in seiner
 * Chat-Form normalisiert gesucht (Kleinschreibung, keine Leerzeichen). "Kill Aura"
 * wird zu {@code killaura}, "Box Alpha" zu {@code boxalpha}. Abgekürzt werden darf
 * nur, wenn es eindeutig bleibt - sonst gibt es keinen Treffer, und die
 * möglichen Treffer werden mitgeliefert.</p>
 */
public final class Names {
    private static Map<String, Integer> keyNames;

    private Names() {
    }

    /**Kleinschreibung ohne Leerzeichen/Sonderzeichen, Umlaute ausgeschrieben.*/
    public static String normalize(String text) {
        // Lowercase first so Ä and Ö are caught by the lowercase replacements. Example: "Größe"
        // becomes "groesse" and "Box Alpha" becomes "boxalpha".
        String lower = text.toLowerCase(Locale.ROOT)
                .replace("\u00E4", "ae").replace("\u00F6", "oe").replace("\u00FC", "ue").replace("\u00DF", "ss");
        StringBuilder out = new StringBuilder(lower.length());
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            // Drops spaces, dots and dashes, so "key.keyboard.left.shift" later becomes
            // "leftshift".
            if (Character.isLetterOrDigit(c)) {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Ergebnis einer Namenssuche.
     *
     * @param value Treffer, oder {@code null}
     * @param ambiguous bei mehreren Treffern: deren Namen
     */
    public record Match<T>(T value, List<String> ambiguous) {
        public boolean found() {
            return value != null;
        }
    }

    /**
     * Sucht einen Namen: exakt gewinnt, sonst muss der Präfix-Treffer eindeutig sein.
     */
    public static <T> Match<T> find(String query, Collection<T> items, Function<T, String> name) {
        String wanted = normalize(query);
        // A query made only of symbols finds nothing and has no candidates, so callers report it
        // as not found.
        if (wanted.isEmpty()) {
            return new Match<>(null, List.of());
        }
        List<T> prefix = new ArrayList<>();
        for (T item : items) {
            String candidate = normalize(name.apply(item));
            // An exact match wins immediately even when it is also a prefix of other names:
            // "speed" finds Speed, not SpeedMine.
            if (candidate.equals(wanted)) {
                return new Match<>(item, List.of());
            }
            if (candidate.startsWith(wanted)) {
                prefix.add(item);
            }
        }
        // Zero prefix hits leave ambiguous empty. Two or more list the raw names in collection
        // order.
        if (prefix.size() == 1) {
            return new Match<>(prefix.getFirst(), List.of());
        }
        List<String> names = new ArrayList<>();
        for (T item : prefix) {
            names.add(name.apply(item));
        }
        return new Match<>(null, names);
    }

    // ---------------------------------------------------------------------- Tasten

    /**
     * Sprechende Taste: benannte Tasten, {@code none}/{@code keine}/{@code unbound}
     * für keine, {@code mouse4} / {@code mb5} für Maustasten.
     *
     * @return GLFW-Keycode, {@code -1} für "keine", {@code null} bei unbekannter Taste
     */
    public static Integer parseKey(String text) {
        String key = normalize(text);
        // -1 means "no key". keyName shows -1 as "keine".
        if (key.equals("none") || key.equals("keine") || key.equals("unbound")) {
            return -1;
        }
        for (String prefix : new String[]{"mouse", "maus", "mb"}) {
            if (key.startsWith(prefix)) {
                try {
                    int button = Integer.parseInt(key.substring(prefix.length()));
                    // Only buttons 1 to 8 are accepted. Keys.mouse gets a 0-based index, so
                    // "mouse4" passes 3.
                    if (button >= 1 && button <= 8) {
                        return Keys.mouse(button - 1);
                    }
                } catch (NumberFormatException ignored) {
                    // kein Mausbutton, sondern ein Tastenname
                }
            }
        }
        // Sonst über die Tastennamen der Tastatur
        return keyNames().get(key);
    }

    private static Map<String, Integer> keyNames() {
        // Built on first use and then reused for every later lookup.
        if (keyNames == null) {
            Map<String, Integer> names = new HashMap<>();
            for (int code = GLFW.GLFW_KEY_SPACE; code <= GLFW.GLFW_KEY_LAST; code++) {
                int scancode = Keys.toScancode(code);
                // Codes without a scancode have no keyboard name and are skipped.
                if (scancode == 0) {
                    continue;
                }
                InputConstants.Key key = InputConstants.Type.KEYBOARD.getOrCreate(scancode);
                String id = key.getName();
                if (!id.startsWith("key.keyboard.") || id.equals("key.keyboard.unknown")) {
                    continue;
                }
                String name = normalize(id.substring("key.keyboard.".length()));
                // putIfAbsent keeps the first, lowest code that maps to a name, and short forms
                // never overwrite full names.
                names.putIfAbsent(name, code);
                // Kurzformen für linke/rechte Tasten, z. B. lshift
                if (name.startsWith("left")) {
                    names.putIfAbsent("l" + name.substring(4), code);
                } else if (name.startsWith("right")) {
                    names.putIfAbsent("r" + name.substring(5), code);
                }
                // Also accepts the shown key label in its normalized form.
                names.putIfAbsent(normalize(key.getDisplayName().getString()), code);
            }
            keyNames = names;
        }
        return keyNames;
    }

    public static String keyName(int code) {
        return code == -1 ? "keine" : Keys.displayName(code);
    }
}
