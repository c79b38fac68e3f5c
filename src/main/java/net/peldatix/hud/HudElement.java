package net.peldatix.hud;

import java.util.ArrayList;
import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.settings.Configurable;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.setting.Setting;

/**
 * Basis fuer ein HUD-Element. Jedes Element bringt seinen Stil mit: Groesse,
 * Design-Sync oder eigene Farben, Hintergrundfarbe/-deckkraft, Rundung,
 * Rahmen, Glow und Schatten.
 */
public abstract class HudElement implements Configurable {

    // --- Layout-Konventionen fuer die Element-Implementierungen ----------

    /** Innenabstand der Karte horizontal. */
    public static final float PADDING_X = 6;
    /** Innenabstand der Karte vertikal. */
    public static final float PADDING_Y = 4;

    private final String id;

    private final String name;

    private final String description;

    private final String group;

    private final List<Setting<?>> settings = new ArrayList<>();

    protected final BooleanSetting background;
    private final NumberSetting scale;
    private final BooleanSetting themeSync;
    private final ColorSetting accentColor;
    private final ColorSetting textColor;
    private final ColorSetting backgroundColor;
    private final NumberSetting backgroundOpacity;
    private final NumberSetting rounding;
    private final BooleanSetting border;
    private final NumberSetting glow;
    private final BooleanSetting shadow;
    /**
     * Number of style settings registered by this constructor. Subclass settings follow at index
     * styleSettings and up, and buildSettings lists those under "Optionen".
     */
    private final int styleSettings;

    private boolean enabled;

    /** Anker-Position 0..1 ueber den freien Bildschirmraum (0/0 = oben links). */
    float anchorX = 0.5f;
    float anchorY = 0.5f;

    /**
     * False, solange diesem Element noch keine Position zugeteilt wurde —
     * es wird dann in einen freien Rasterpunkt geschoben statt blind mittig
     * zu starten. Gespeicherte Positionen bringen es ueber die Config direkt
     * als platziert mit.
     */
    boolean placed;

    /** Zeitpunkt der zuletzt aktivierten Umschaltung — triggert die Pop-Animation. */
    long shownAt;

    /** Unskalierte Inhaltsgroesse — vom Element vor dem render() gesetzt. */
    protected float contentWidth;
    protected float contentHeight;

    /**
     * Subclasses register their own settings after this constructor returns, so the eleven style
     * settings always occupy the first slots of the list.
     */
    protected HudElement(String id, String name, String description, String group, boolean defaultBackground) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.group = group;

        background = register(new BooleanSetting("Background", "Karten-Hintergrund hinter dem Element", defaultBackground));
        scale = register(new NumberSetting("Größe", "Skalierung des ganzen Elements", 1.0, 0.5, 3.0, 0.05));
        themeSync = register(new BooleanSetting("Theme-Sync", "Farben live aus dem aktuellen Design übernehmen (aus: eigene Farben)", true));
        accentColor = register(new ColorSetting("Akzentfarbe", "Farbe für Balken, aktive Tasten, Rahmen und Glow", 0x8B5CF6));
        textColor = register(new ColorSetting("Textfarbe", "Farbe der Schrift", 0xFAFAFA));
        backgroundColor = register(new ColorSetting("Hintergrundfarbe", "Farbe des Karten-Hintergrunds", 0x18181B));
        backgroundOpacity = register(new NumberSetting("Deckkraft", "Deckkraft des Hintergrunds", 0.82, 0, 1, 0.02));
        rounding = register(new NumberSetting("Rundung", "Eckenradius des Hintergrunds in Pixeln", 5, 0, 12, 0.5));
        border = register(new BooleanSetting("Rahmen", "Dünner Rahmen in der Akzentfarbe", false));
        glow = register(new NumberSetting("Glow", "Leuchten um das Element in der Akzentfarbe (0 = aus)", 0, 0, 1, 0.05));
        shadow = register(new BooleanSetting("Schatten", "Weicher Schatten unter dem Element", false));
        styleSettings = settings.size();
    }

    /** Feste Start-Position (Anker 0..1); das Element gilt damit als platziert. */
    protected void defaultPosition(float ax, float ay) {
        anchorX = ax;
        anchorY = ay;
        placed = true;
    }

    /**
     * Appends without a duplicate check and returns the same instance, so a field can be assigned
     * in one statement.
     */
    protected <T extends Setting<?>> T register(T setting) {
        settings.add(setting);
        return setting;
    }

    /** Aktualisiert den Anzeigetext, bevor Position und Groesse berechnet werden. */
    public abstract void update();

    /** Zeichnet den Inhalt am Inhaltsursprung der Karte (HUD-Koordinaten). */
    public abstract void render(float x, float y);

    /** Breite inklusive Skalierung — genutzt fuer Anker, Raster und Platzierung. */
    public float width() {
        // Example: contentWidth 40 at scale 1.5 gives (40 + 2 * 6) * 1.5 = 78.
        return unscaledWidth() * scale();
    }

    /** Hoehe inklusive Skalierung. */
    public float height() {
        return unscaledHeight() * scale();
    }

    /** Unskalierte Kartenbreite: gesetzte Inhaltsbreite + Innenabstand. */
    float unscaledWidth() {
        // Padding counts on both sides, 6 left plus 6 right.
        return contentWidth + PADDING_X * 2;
    }

    /** Unskalierte Kartenhoehe: Inhaltshoehe + Innenabstand. */
    float unscaledHeight() {
        return contentHeight + PADDING_Y * 2;
    }

    /** Eingestellte Skalierung — vom Manager per Ui.pushScale angewendet. */
    public float scale() {
        return (float) scale.getValue().doubleValue();
    }

    private boolean customColors() {
        return !themeSync.getValue().booleanValue();
    }

    private int customText() {
        // Color settings are combined with a full alpha byte, so custom colors are always opaque.
        return 0xFF000000 | textColor.getValue();
    }

    private int customBackground() {
        return 0xFF000000 | backgroundColor.getValue();
    }

    /** Akzentfarbe: das aktuelle Design oder die eigene. */
    protected int accent() {
        return customColors() ? (0xFF000000 | accentColor.getValue()) : Theme.ACCENT;
    }

    /** Text/Haken auf deutlichen Akzent-Flaechen (Balken, aktive Tasten). */
    protected int onAccent() {
        if (!customColors()) return Theme.ON_ACCENT;
        // A bright accent (luminance above 0.55) gets near-black text and a darker one gets white,
        // which keeps text on accent areas readable.
        return Theme.luminance(accent()) > 0.55f ? 0xFF09090B : Theme.WHITE;
    }

    /** Text-Hierarchie zwischen Schrift- und Hintergrundfarbe gemischt. */
    protected int text() {
        return customColors() ? customText() : Theme.ZINC_50;
    }

    protected int textSoft() {
        // The rising weights 0.25, 0.45 and 0.60 keep textSoft, textMuted and textFaint visibly
        // apart.
        return customColors() ? Theme.mix(customText(), customBackground(), 0.25f) : Theme.ZINC_300;
    }

    protected int textMuted() {
        return customColors() ? Theme.mix(customText(), customBackground(), 0.45f) : Theme.ZINC_400;
    }

    protected int textFaint() {
        return customColors() ? Theme.mix(customText(), customBackground(), 0.60f) : Theme.ZINC_500;
    }

    /** Leichte Ton-Flaeche (z. B. Chips) in ARGB. */
    protected int surface(int alpha) {
        int base = customColors() ? Theme.mix(customBackground(), customText(), 0.14f) : Theme.ZINC_800;
        return Theme.withAlpha(base, alpha);
    }

    int cardColor() {
        int base = customColors() ? customBackground() : Theme.ZINC_900;
        // Opacity 0..1 becomes an alpha byte. The default 0.82 gives round(209.1) = 209.
        return Theme.withAlpha(base, Math.round(backgroundOpacity.getValue().floatValue() * 255));
    }

    float cardRadius() {
        return (float) rounding.getValue().doubleValue();
    }

    boolean hasBorder() {
        return border.getValue().booleanValue();
    }

    float glowStrength() {
        return (float) glow.getValue().doubleValue();
    }

    boolean hasShadow() {
        return shadow.getValue().booleanValue();
    }

    /** Steht das Element rechts der Mitte? Rechtsbuendige Inhalte waehlen das mit. */
    protected boolean onRightSide() {
        // An anchor of exactly 0.5 counts as the left side.
        return anchorX > 0.5f;
    }

    public String id() {
        return id;
    }

    public String group() {
        return group;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Only a switch from off to on restarts the pop animation. Enabling an already enabled
        // element keeps shownAt.
        if (enabled && !this.enabled) shownAt = System.currentTimeMillis();
        this.enabled = enabled;
    }

    @Override
    public void toggle() {
        setEnabled(!enabled);
    }

    @Override
    public List<Setting<?>> getSettings() {
        // Returns an unmodifiable snapshot. Settings registered later do not appear in it.
        return List.copyOf(settings);
    }

    @Override
    public void buildSettings(SettingsBuilder b) {
        // The options section only appears when the subclass registered settings of its own. The
        // style section always follows.
        if (settings.size() > styleSettings) {
            b.section("Optionen");
            b.settings(settings.subList(styleSettings, settings.size()));
        }
        buildStyleSettings(b);
    }

    /** Gruppierter Panel-Stil, wiederverwendbar von Modulen mit eigenem Panel. */
    protected final void buildStyleSettings(SettingsBuilder b) {
        b.section("Stil");
        b.slider(scale);
        b.toggle(themeSync);
        // The color pickers show only while theme sync is off. Background color, opacity and
        // rounding also need the background toggle to be on.
        b.when(this::customColors, c -> c.color(accentColor).color(textColor));
        b.section("Hintergrund");
        b.toggle(background);
        b.when(background::getValue, on -> {
            on.when(this::customColors, c -> c.color(backgroundColor));
            on.slider(backgroundOpacity).slider(rounding);
        });
        b.toggle(border);
        b.slider(glow);
        b.toggle(shadow);
    }
}
