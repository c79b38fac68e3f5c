/*
 * Holds the sky-styling settings and hands them to rendering code as plain getters. A static
 * reference set in the constructor lets callers reach the module through active(), which returns
 * it only while it is enabled. The two colours come either from the theme accent (the second one
 * mixed with ZINC_950) or from the two colour settings, and alpha is always forced to opaque.
 * tint() recolours a given ARGB value: it keeps that value's luminance, takes its hue from the
 * primary colour, and blends the result by the filter strength. buildSettings lays out the GUI and
 * hides dependent controls while their toggle is off.
 */
package net.peldatix.module.modules.render.sky;

import net.peldatix.gui.Theme;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.NumberSetting;

/**
 * Färbt den Himmel ein und legt ein fließendes Muster darüber; die Farben können direkt aus dem Design übernommen werden (Akzentfarbe = Hauptfarbe).
 */
public class BetterSkyModule extends Module {

    /**
     * Assigned in the constructor, so the last constructed instance is the one active() sees.
     */
    private static BetterSkyModule instance;

    private final BooleanSetting themeSync = register(new BooleanSetting("Theme-Sync", "Farben live aus dem Design übernehmen (aus: eigene Farben)", true));
    private final ColorSetting color1 = register(new ColorSetting("Farbe 1", "Hauptfarbe von Filter und Muster", 0x8B5CF6));
    private final ColorSetting color2 = register(new ColorSetting("Farbe 2", "Zweite Farbe des Musters", 0x1E1B4B));

    private final BooleanSetting filter = register(new BooleanSetting("Farbfilter", "Himmel in der Hauptfarbe einfärben", true));
    private final NumberSetting filterStrength = register(new NumberSetting("Filter-Stärke", "Wie stark der Himmel eingefärbt wird", 0.45, 0.0, 1.0, 0.05));
    private final BooleanSetting fog = register(new BooleanSetting("Nebel mitfärben", "Auch Nebel und Horizont einfärben, damit der Übergang zur Landschaft passt", true));

    private final BooleanSetting pattern = register(new BooleanSetting("Fluid-Muster", "Fließendes Muster am Himmel", true));
    private final NumberSetting patternOpacity = register(new NumberSetting("Muster-Deckkraft", "Deckkraft des Musters", 0.55, 0.05, 1.0, 0.05));
    private final NumberSetting speed = register(new NumberSetting("Tempo", "Geschwindigkeit des Musters", 0.5, 0.0, 3.0, 0.05));
    private final NumberSetting scale = register(new NumberSetting("Muster-Größe", "Kleinere Werte = größere Schlieren", 1.6, 0.5, 4.0, 0.1));
    private final NumberSetting horizon = register(new NumberSetting("Horizont-Übergang", "Bis zu diesem Abstand zum Horizont (Grad, nach oben und unten) wird das Muster eingeblendet; 0 = durchgehend", 25.0, 0.0, 60.0, 1.0));

    private final BooleanSetting dayNight = register(new BooleanSetting("Tag/Nacht", "Filter und Muster nachts abdunkeln", true));

    public BetterSkyModule() {
        super("Better Sky", "Himmel mit Farbfilter und fließendem Muster im Design", Category.RENDER);
        instance = this;
    }

    /** Aktive Instanz, oder null, wenn das Modul aus ist. */
    public static BetterSkyModule active() {
        // Returns null instead of a disabled instance, so callers need only one null check.
        return instance != null && instance.isEnabled() ? instance : null;
    }

    public int primary() {
        int rgb = themeSync.getValue() ? Theme.ACCENT : color1.getValue();
        // The OR forces full alpha whatever the stored RGB holds, e.g. 0x8B5CF6 becomes
        // 0xFF8B5CF6.
        return 0xFF000000 | rgb;
    }

    public int secondary() {
        // With theme sync on, the second colour is derived from the accent via Theme.mix with
        // ZINC_950 at factor 0.65, so it follows design changes live.
        int rgb = themeSync.getValue() ? Theme.mix(Theme.ACCENT, Theme.ZINC_950, 0.65f) : color2.getValue();
        return 0xFF000000 | rgb;
    }

    public boolean filter() { return filter.getValue(); }
    public float filterStrength() { return (float) filterStrength.getValue().doubleValue(); }
    /**
     * Fog tint only counts while the filter itself is on, so turning off the filter also stops fog
     * tinting even if the fog toggle stays true.
     */
    public boolean tintFog() { return filter.getValue() && fog.getValue(); }

    public boolean pattern() { return pattern.getValue(); }
    public float patternOpacity() { return (float) patternOpacity.getValue().doubleValue(); }
    public float speed() { return (float) speed.getValue().doubleValue(); }
    public float patternScale() { return (float) scale.getValue().doubleValue(); }
    public float horizonFade() { return (float) horizon.getValue().doubleValue(); }
    public boolean dayNight() { return dayNight.getValue(); }

    /**
     * Filtert eine Farbe: die Helligkeit bleibt über die Luminanz erhalten, der Farbton kommt aus der Hauptfarbe;
     * das Ergebnis wird mit der Filter-Stärke eingemischt.
     */
    public int tint(int argb) {
        int tint = primary();
        float lum = Theme.luminance(argb);
        // The 0.05 floor keeps the division below from exploding when the primary colour is nearly
        // black.
        float tintLum = Math.max(0.05f, Theme.luminance(tint));
        // k rescales the primary's channels so the result's brightness follows the input, capped
        // at 3; e.g. input luminance 0.6 and tint luminance 0.3 give k = 2, so a channel of 128
        // becomes 256 and is clamped to 255.
        float k = Math.min(3f, lum / tintLum);
        int r = Math.min(255, Math.round(((tint >> 16) & 0xFF) * k));
        int g = Math.min(255, Math.round(((tint >> 8) & 0xFF) * k));
        int b = Math.min(255, Math.round((tint & 0xFF) * k));
        // The input's alpha is carried over; only RGB is replaced.
        int colored = (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
        // The original and the recoloured value are blended with filterStrength as the mix factor.
        return Theme.mix(argb, colored, filterStrength());
    }

    @Override
    public void buildSettings(SettingsBuilder b) {
        buildGeneralSettings(b);
        b.section("Farben");
        b.toggle(themeSync);
        // The colour pickers appear only with theme sync off, because primary() and secondary()
        // ignore them otherwise.
        b.when(() -> !themeSync.getValue(), th -> th.color(color1).color(color2));
        b.toggle(dayNight);
        b.section("Farbfilter");
        b.toggle(filter);
        b.when(filter::getValue, f -> f.slider(filterStrength).toggle(fog));
        b.section("Fluid-Muster");
        b.toggle(pattern);
        b.when(pattern::getValue, p -> p.slider(patternOpacity).slider(speed).slider(scale).slider(horizon));
    }
}
