/*
 * Groups the client's own HUD elements as nested HudElement subclasses: a name watermark, a large
 * logo, a list of enabled modules, a list of macros, and a list of module hotkeys. Each element
 * splits its work the same way. update() reads settings and manager state, caches the strings to
 * draw, and sets contentWidth and contentHeight. render() only draws that cached data at the given
 * position and uses contentWidth to place right-aligned parts. Shared helpers supply the logo
 * drawing and the version text read from the mod loader.
 */
package net.peldatix.hud.elements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.ClientLogo;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.hud.HudElement;
import net.peldatix.macro.Macro;
import net.peldatix.macro.MacroManager;
import net.peldatix.module.ModuleManager;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.util.Keys;
import net.fabricmc.loader.api.FabricLoader;

/** Client- und Macro-bezogene HUD-Elemente: Branding, Featurelisten, Hotkeys. */
public final class ClientElements {
    private ClientElements() {
    }

    private static final String GROUP = "Client";

    /**
     * Reads the friendly version of the mod container with this id from the Fabric loader and
     * returns an empty string when no such container is loaded.
     */
    private static String version() {
        return FabricLoader.getInstance().getModContainer("c7557client")
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse("");
    }

    /** Zeichnet das Client-Logo in der angegebenen Größe. */
    private static void drawMark(float x, float y, float size) {
        ClientLogo.draw(x, y, size, 1f);
    }

    // --- Watermark ----------------------------------------------------------

    public static final class Watermark extends HudElement {
        private final BooleanSetting showVersion = register(new BooleanSetting("Show Version",
                "Versionsnummer anzeigen", true));
        private final BooleanSetting showMark = register(new BooleanSetting("Logo",
                "Das Logo vor dem Namen zeigen", true));

        /**
         * Built in update() and reused by render(); it is null until the first update.
         */
        private String versionSuffix;

        public Watermark() {
            super("watermark", "Watermark", "Client-Name mit Logo", GROUP, true);
        }

        @Override
        public void update() {
            versionSuffix = showVersion.getValue() ? " " + version() : "";
            // The 17 px leave room for the 14 px logo plus a gap. The version suffix is measured
            // in the small font because that is the font it is drawn in.
            contentWidth = (showMark.getValue() ? 17.0f : 0f)
                    + Ui.textWidth("7557 Client", UiFont.STRONG) + Ui.textWidth(versionSuffix, UiFont.SMALL);
            contentHeight = 12.0f;
        }

        @Override
        public void render(float x, float y) {
            float tx = x;
            if (showMark.getValue()) {
                // The logo is drawn one pixel up and to the left of the origin, while the name
                // starts 17 px to its right, matching the width reserved in update().
                drawMark(x - 1, y - 1, 14.0f);
                tx += 17.0f;
            }
            Ui.text("7557 Client", tx, y + 6.0f, UiFont.STRONG, text());
            Ui.text(versionSuffix, tx + Ui.textWidth("7557 Client", UiFont.STRONG), y + 6.0f, UiFont.SMALL, textFaint());
        }
    }

    // --- Logo (groß) --------------------------------------------------------

    public static final class Logo extends HudElement {
        public Logo() {
            super("logo", "Logo", "Großes 7557-Logo", GROUP, false);
        }

        @Override
        public void update() {
            // The width is at least 26 px so the logo fits, and the 37 px height covers the 26 px
            // logo plus the caption centred at y + 32.
            contentWidth = Math.max(26.0f, Ui.textWidth("7557", UiFont.STRONG));
            contentHeight = 37.0f;
        }

        @Override
        public void render(float x, float y) {
            // Centres the 26 px logo horizontally when the caption is wider than the logo.
            drawMark(x + (contentWidth - 26.0f) / 2.0f, y, 26.0f);
            Ui.textCentered("7557", x + contentWidth / 2.0f, y + 32.0f, UiFont.STRONG, text());
        }
    }

    // --- FeatureList (alle aktiven Module) ----------------------------------

    public static final class FeatureList extends HudElement {
        private final ModeSetting sort = register(new ModeSetting("Sort", "Sortierung",
                List.of("Length", "Alphabetical"), 0));
        private final BooleanSetting accentBar = register(new BooleanSetting("Accent Bar",
                "Farbige Leiste neben jedem Eintrag", true));
        private final BooleanSetting accentText = register(new BooleanSetting("Akzent-Text",
                "Modulnamen in der Akzentfarbe statt der Textfarbe", false));
        private final BooleanSetting lowercase = register(new BooleanSetting("Kleinbuchstaben",
                "Modulnamen klein schreiben", false));
        private final NumberSetting spacing = register(new NumberSetting("Zeilenabstand",
                "Abstand zwischen den Einträgen in Pixeln", 11, 8, 18, 0.5));
        /**
         * Holds the display names of enabled modules, rebuilt and sorted on every update and read
         * by render.
         */
        private final List<String> names = new ArrayList<>();

        public FeatureList() {
            super("feature_list", "FeatureList", "Alle aktiven Module untereinander", GROUP, false);
        }

        @Override
        public void update() {
            names.clear();
            for (net.peldatix.module.Module module : ModuleManager.getInstance().getModules()) {
                if (module.isEnabled()) {
                    // Lower-casing happens before sorting and measuring, so both the order and the
                    // width follow the text as it is drawn.
                    names.add(lowercase.getValue() ? module.getName().toLowerCase(Locale.ROOT)
                            : module.getName());
                }
            }
            // Mode 0 sorts by rendered width with the widest first; any other mode sorts
            // alphabetically, ignoring case.
            if (sort.getValue() == 0) {
                names.sort(Comparator.comparingDouble(
                        (String n) -> Ui.textWidth(n, UiFont.REGULAR)).reversed());
            } else {
                names.sort(String.CASE_INSENSITIVE_ORDER);
            }
            float width = 0f;
            for (String name : names) width = Math.max(width, Ui.textWidth(name, UiFont.REGULAR));
            // The 6 px for the accent bar are added only when the bar is shown, and the block is
            // never narrower than 40 px.
            contentWidth = Math.max(40.0f, width + (accentBar.getValue() ? 6.0f : 0f));
            // Rows are spaced by the Zeilenabstand value, so a spacing of 11 with three modules
            // gives a height of 3 * 11 - 2 = 31.
            contentHeight = Math.max(1, names.size()) * lineHeight() - 2.0f;
        }

        private float lineHeight() {
            return spacing.getValue().floatValue();
        }

        @Override
        public void render(float x, float y) {
            if (names.isEmpty()) {
                Ui.text("Keine Module aktiv", x, y + 4.5f, UiFont.SMALL, textFaint());
                return;
            }
            boolean right = onRightSide();
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                float cy = y + i * lineHeight() + 4.5f;
                float textW = Ui.textWidth(name, UiFont.REGULAR);
                // On the right side, names end at the right edge minus the bar width and the bar
                // moves to the right edge. On the left side, the bar sits at x and the names start
                // after it.
                float tx = right ? x + contentWidth - textW - (accentBar.getValue() ? 6.0f : 0f)
                        : x + (accentBar.getValue() ? 6.0f : 0f);
                if (accentBar.getValue()) {
                    Ui.roundRect(right ? x + contentWidth - 2.0f : x, cy - 4.0f, 2.0f, 8.0f, 1.0f, accent());
                }
                Ui.text(name, tx, cy, UiFont.REGULAR, accentText.getValue() ? accent() : text());
            }
        }
    }

    // --- Macro-Liste --------------------------------------------------------

    public static final class MacroList extends HudElement {
        private final BooleanSetting onlyBound = register(new BooleanSetting("Nur mit Hotkey",
                "Macros ohne Hotkey ausblenden", true));
        private final BooleanSetting commandCount = register(new BooleanSetting("Befehlsanzahl",
                "Anzahl der Befehle neben dem Namen", false));
        private final List<Macro> macros = new ArrayList<>();

        public MacroList() {
            super("macro_list", "Macros", "Deine Macros mit ihren Hotkeys", GROUP, true);
        }

        /**
         * Counts only commands that are not blank, and appends the count after two spaces when
         * Befehlsanzahl is on.
         */
        private String label(Macro macro) {
            int count = (int) macro.commands().stream().filter(cmd -> !cmd.isBlank()).count();
            return commandCount.getValue() ? macro.name() + "  " + count : macro.name();
        }

        private static String key(Macro macro) {
            // A hotkey of -1 means no key is bound, and it is shown as a dash.
            return macro.hotkey() == -1
                    ? "–" : Keys.displayName(macro.hotkey());
        }

        @Override
        public void update() {
            macros.clear();
            for (Macro macro : MacroManager.all()) {
                // When Nur mit Hotkey is on, macros whose hotkey is -1 are skipped.
                if (onlyBound.getValue() && macro.hotkey() == -1) continue;
                macros.add(macro);
            }
            float width = 0f;
            for (Macro macro : macros) {
                // A row's width is the label, an 8 px gap, and the key box, where the key box is
                // the key text plus 8 px of padding.
                width = Math.max(width, Ui.textWidth(label(macro), UiFont.REGULAR)
                        + 8.0f + Ui.textWidth(key(macro), UiFont.SMALL) + 8.0f);
            }
            contentWidth = Math.max(60.0f, width);
            // Rows are 13 px tall, and with no macros one row is still reserved for the
            // placeholder text.
            contentHeight = Math.max(1, macros.size()) * 13.0f - 2.0f;
        }

        @Override
        public void render(float x, float y) {
            if (macros.isEmpty()) {
                Ui.text("Keine Macros mit Hotkey", x, y + 5.5f, UiFont.SMALL, textFaint());
                return;
            }
            long now = System.currentTimeMillis();
            for (int i = 0; i < macros.size(); i++) {
                Macro macro = macros.get(i);
                float cy = y + i * 13.0f + 5.5f;
                // Kurzes Aufblitzen direkt nach einem Lauf.
                float flash = Math.max(0f, 1f - (now - macro.lastRun()) / 700f);
                Ui.text(label(macro), x, cy, UiFont.REGULAR, Theme.mix(text(), accent(), flash));
                String key = key(macro);
                float keyW = Ui.textWidth(key, UiFont.SMALL) + 8.0f;
                // The key box is right-aligned to contentWidth, is 11 px tall, and is vertically
                // centred on the row.
                Ui.roundRect(x + contentWidth - keyW, cy - 5.5f, keyW, 11.0f, 3.0f,
                        Theme.mix(surface(0xFF), accent(), flash));
                Ui.textCentered(key, x + contentWidth - keyW / 2.0f, cy, UiFont.SMALL,
                        Theme.mix(textSoft(), onAccent(), flash));
            }
        }
    }

    // --- Bind-Liste (Module mit ihren Hotkeys) ------------------------------

    public static final class BindList extends HudElement {
        /**
         * Each entry holds the module name, the key label, and "1" or "0" for whether the module
         * was enabled at the last update.
         */
        private final List<String[]> binds = new ArrayList<>();

        public BindList() {
            super("bind_list", "BindList", "Module mit ihren Hotkeys", GROUP, true);
        }

        @Override
        public void update() {
            binds.clear();
            for (net.peldatix.module.Module module : ModuleManager.getInstance().getModules()) {
                // Modules whose hotkey is -1 have no key and are left out.
                if (module.getHotkey() == -1) continue;
                String key = Keys.displayName(module.getHotkey());
                binds.add(new String[] { module.getName(), key, module.isEnabled() ? "1" : "0" });
            }
            float width = 0f;
            for (String[] bind : binds) {
                width = Math.max(width, Ui.textWidth(bind[0], UiFont.REGULAR) + 8.0f + Ui.textWidth(bind[1], UiFont.SMALL) + 8.0f);
            }
            // Follows the same width rule as the macro list, but with a 50 px minimum.
            contentWidth = Math.max(50.0f, width);
            contentHeight = Math.max(1, binds.size()) * 13.0f - 2.0f;
        }

        @Override
        public void render(float x, float y) {
            if (binds.isEmpty()) {
                Ui.text("Keine Hotkeys belegt", x, y + 5.5f, UiFont.SMALL, textFaint());
                return;
            }
            for (int i = 0; i < binds.size(); i++) {
                String[] bind = binds.get(i);
                float cy = y + i * 13.0f + 5.5f;
                // Enabled modules are drawn in the text colour and disabled ones in the muted
                // colour, using the state captured in update().
                Ui.text(bind[0], x, cy, UiFont.REGULAR, bind[2].equals("1") ? text() : textMuted());
                float keyW = Ui.textWidth(bind[1], UiFont.SMALL) + 8.0f;
                Ui.roundRect(x + contentWidth - keyW, cy - 5.5f, keyW, 11.0f, 3.0f, surface(0xFF));
                Ui.textCentered(bind[1], x + contentWidth - keyW / 2.0f, cy, UiFont.SMALL, textSoft());
            }
        }
    }
}
