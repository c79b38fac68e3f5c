/*
 * Keeps the menu and HUD design as one singleton group of five style settings plus a preset
 * selector, and pushes their values into Theme. Settings are registered into one list in
 * declaration order, and that order drives the settings list, JSON saving and JSON loading. sync()
 * has to be called for changes to reach Theme. A newly chosen preset overwrites the five values,
 * and a manual edit away from the chosen preset switches the selector to the custom entry.
 * Theme.apply runs only when the combined hash of the values changes, and fromJson records the
 * loaded selection so the next sync keeps the loaded values.
 */
package net.peldatix.gui;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.peldatix.gui.settings.Configurable;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.manager.ConfigManager;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.setting.Setting;

/**
 * Das GUI-Design als normale Gruppe mit Einstellungen, aufgebaut ueber den
 * {@link net.peldatix.gui.settings.SettingsBuilder}.
 * Die {@link Theme} wird via {@link #sync()} auf die aktuellen Werte nachgezogen.
 */
public final class ThemeConfig implements Configurable {

    /** Eine fertige Rezeptur: Grundfarben + Effekt-Staerke. */
    public record Preset(String name, int background, int text, int accent, int glow, int rounding) {}

    /**
     * Order gives each preset its selector index, and entry 0 also supplies the initial value of
     * every setting. Colors are 24-bit 0xRRGGBB values, while glow and rounding are percentages in
     * 0..100.
     */
    public static final List<Preset> PRESETS = List.of(
            new Preset("Neon", 0x000000, 0xFFFFFF, 0xFFFFFF, 60, 50),    // schwarz/weiss
            new Preset("Zinc", 0x09090B, 0xFFFFFF, 0x6366F1, 0, 100),    // neutrales Dunkelgrau
            new Preset("Cyber", 0x02070A, 0xE6FFFB, 0x00FFD1, 70, 40),   // Mint-Akzent
            new Preset("Synthwave", 0x0B0014, 0xFDF4FF, 0xFF2BD6, 80, 60), // Retro-Pink
            new Preset("Toxic", 0x040804, 0xF0FFF0, 0x39FF14, 70, 30),   // Neongruen
            new Preset("Hell", 0xFFFFFF, 0x09090B, 0x18181B, 0, 100)   // invertiert
    );

    /**
     * Equals 6 here, which is the index of the extra "Eigenes" name that presetNames appends after
     * the presets.
     */
    private static final int CUSTOM = PRESETS.size(); // Index der Auswahl nach manueller Aenderung

    /**
     * Must stay below PRESETS and CUSTOM, because the constructor's field initializers read them
     * and static fields initialize in textual order.
     */
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    /**
     * Declared before the registered fields because instance initializers run top to bottom and
     * register adds to this list.
     */
    private final List<Setting<?>> settings = new ArrayList<>();

    private final ModeSetting preset = register(new ModeSetting("Vorlage", "Fertige Farbkombination",
            presetNames(), 0));
    private final ColorSetting accent = register(new ColorSetting("Akzent",
            "Farbe für Schalter, Auswahl, Buttons und das Leuchten", PRESETS.get(0).accent()));
    private final ColorSetting background = register(new ColorSetting("Hintergrund",
            "Grundfarbe der Flächen - alle Grautöne werden zwischen Hintergrund und Text abgestuft",
            PRESETS.get(0).background()));
    private final ColorSetting text = register(new ColorSetting("Text",
            "Farbe für Schrift und Icons", PRESETS.get(0).text()));
    private final NumberSetting glow = register(new NumberSetting("Glow",
            "Neon-Leuchten um Fenster und aktive Schalter (%)", PRESETS.get(0).glow(), 0.0, 100.0, 5.0));
        private final NumberSetting rounding = register(new NumberSetting("Rundung",
            "Eckenradius von Fenstern, Buttons und Schaltern (%)", PRESETS.get(0).rounding(), 0.0, 100.0, 5.0));

    /**
     * Starts at -1 so the first sync sees a new selection and loads that preset, unless fromJson
     * has set it first.
     */
    private int lastPreset = -1;
    /**
     * Hash of the five values last handed to Theme.apply; sync skips the apply while this is
     * unchanged.
     */
    private int lastHash;

    private ThemeConfig() {
    }

    public static ThemeConfig get() {
        return INSTANCE;
    }

    private static List<String> presetNames() {
        List<String> names = new ArrayList<>();
        for (Preset preset : PRESETS) names.add(preset.name());
        names.add("Eigenes");
        return names;
    }

    @Override
    public List<Setting<?>> getSettings() {
        return List.copyOf(settings);
    }

    private <T extends Setting<?>> T register(T setting) {
        settings.add(setting);
        return setting;
    }

    /** Aus den aktuellen Einstellungen abgeleitetes Preset. */
    public Preset current() {
        // Glow and rounding are rounded to whole percent, so 62.6 becomes 63, and matches compares
        // at that precision.
        return new Preset("Eigenes", background.getValue().intValue(), text.getValue().intValue(),
                accent.getValue().intValue(), (int) Math.round(glow.getValue().doubleValue()),
                (int) Math.round(rounding.getValue().doubleValue()));
    }

    /** Zieht die Theme auf die aktuellen Settings nach; eine gewaehlte Vorlage wird geladen,
     * eine manuelle Aenderung schaltet auf "Eigenes" um. */
    public void sync() {
        int selected = preset.getValue().intValue();
        // Example: with lastPreset 0, choosing Zinc (1) loads its five values, while choosing
        // Eigenes (6) only records 6 and leaves the values as they are.
        if (selected != lastPreset) {
            // Vorlage gewaehlt -> ganze Rezeptur laden.
            lastPreset = selected;
            if (selected < CUSTOM) {
                Preset p = PRESETS.get(selected);
                accent.setValue(p.accent());
                background.setValue(p.background());
                text.setValue(p.text());
                glow.setValue((double) p.glow());
                rounding.setValue((double) p.rounding());
            }
        } else if (selected < CUSTOM && !matches(PRESETS.get(selected))) {
            // Einzelne Farbe geaendert -> das Rezept gilt nicht mehr.
            preset.setValue(CUSTOM);
            // Updated together with the selector so the next sync does not read index 6 as a fresh
            // choice; editing the accent while Zinc is selected ends here.
            lastPreset = CUSTOM;
        }
        // Covers all five values, so any change, whether a preset load or a manual edit, leads to
        // one Theme.apply.
        int hash = Objects.hash(accent.getValue(), background.getValue(), text.getValue(), glow.getValue(), rounding.getValue());
        if (hash != lastHash) {
            lastHash = hash;
            // Percent values become fractions for Theme, so glow 60 becomes 0.6.
            Theme.apply(background.getValue().intValue(), text.getValue().intValue(), accent.getValue().intValue(),
                    glow.getValue().floatValue() / 100f, rounding.getValue().floatValue() / 100f);
        }
    }

    /**
     * Compares every recipe field except the name.
     */
    private boolean matches(Preset p) {
        Preset c = current();
        return c.accent() == p.accent() && c.background() == p.background()
                && c.text() == p.text() && c.glow() == p.glow() && c.rounding() == p.rounding();
    }

    @Override public String getName() { return "Design"; }
    @Override public String getDescription() { return "Farben und Stil von Menü und HUD"; }
    /**
     * The design group always reports itself as enabled and offers no toggle, so toggle does
     * nothing.
     */
    @Override public boolean isEnabled() { return true; }
    @Override public void toggle() { }
    @Override public boolean hasToggle() { return false; }

    @Override
    public void buildSettings(SettingsBuilder builder) {
        builder.section("Vorlage");
        // Preview values per selector entry: a real preset shows its stored recipe, and the custom
        // entry shows the current settings.
        builder.presets(preset, index -> index < CUSTOM ? PRESETS.get(index) : current());
        builder.section("Farben");
        builder.color(accent);
        builder.color(background);
        builder.color(text);
        builder.section("Effekte");
        builder.slider(glow);
        builder.slider(rounding);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Keys follow the setting names, which are the same keys fromJson looks up.
        for (Setting<?> setting : settings) ConfigManager.writeSettingValue(json, setting);
        return json;
    }

    public void fromJson(JsonObject json) {
        for (Setting<?> setting : settings) {
            // A missing key leaves the current value, and a value that fails to apply is skipped
            // so the remaining settings still load.
            if (json.has(setting.getName())) {
                try { ConfigManager.applySettingValue(setting, json.get(setting.getName())); }
                catch (RuntimeException ignored) { }
            }
        }
        // Records the loaded selection so the next sync does not treat it as newly chosen and
        // overwrite the loaded colors with the preset's values.
        lastPreset = preset.getValue().intValue();
    }
}
