/*
 * Holds the settings for the menu background and logo and exposes them as typed getters that the
 * renderer reads on each draw. Each constructor call stores the module in a static field, so
 * renderer code can reach it through active() without holding a reference. active() hands it out
 * only while the module is enabled. The colour getters pick either theme colours or user colours
 * depending on Theme-Sync. buildSettings hides settings that the chosen mode does not read.
 */
package net.peldatix.module.modules.render.menu;

import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Category;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;

/**
 * Ersetzt den Hintergrund des Vanilla-Hauptmenüs (und optional aller Menüs)
 * durch einen flüssigen Shader-Farbverlauf im Design. Die Darstellung passiert
 * im {@link BetterMenuRenderer}; dieses Modul liefert nur Enable-Flag
 * und Einstellungen.
 */
public class BetterMenuModule extends net.peldatix.module.Module {

    /** Hintergrund-Varianten; Reihenfolge muss den ModeSetting-Optionen folgen. */
    public static final int BACKGROUND_FLUID = 0;

    public static final int BACKGROUND_GRADIENT = 1;

    /**
     * In Vanilla mode the renderer's replacesBackground returns false for every screen, and the
     * whole background settings group is hidden.
     */
    public static final int BACKGROUND_VANILLA = 2;

    /**
     * Each constructor call overwrites this field, so active() sees only the most recently created
     * module.
     */
    private static BetterMenuModule instance;

    /**
     * The default is index 0, the Fluid entry, which matches BACKGROUND_FLUID; getValue() is
     * compared against these index constants.
     */
    private final ModeSetting background =
            register(new ModeSetting("Hintergrund", "Fluid-Muster, ruhiger Farbverlauf oder das normale Panorama",
                    List.of("Fluid", "Verlauf", "Vanilla"), BACKGROUND_FLUID));

    private final BooleanSetting allMenus =
            register(new BooleanSetting("Alle Menüs", "Hintergrund auch in Optionen, Welt- und Server-Auswahl (sonst nur im Hauptmenü)", true));

    private final BooleanSetting themeSync =
            register(new BooleanSetting("Theme-Sync", "Farben live aus dem Design übernehmen (aus: eigene Farben)", true));

    private final ColorSetting color1 = register(new ColorSetting("Farbe 1", "Hauptfarbe des Musters", 0x8B5CF6));

    private final ColorSetting color2 = register(new ColorSetting("Farbe 2", "Zweite Farbe des Musters", 0x1E1B4B));

    private final ColorSetting baseColor = register(new ColorSetting("Grundfarbe", "Dunkle Grundfarbe unter dem Muster", 0x09090B));

    private final NumberSetting intensity =
            register(new NumberSetting("Intensität", "Wie kräftig das Muster über der Grundfarbe liegt", 0.75, 0.1, 1.0, 0.05));

    private final NumberSetting speed =
            register(new NumberSetting("Tempo", "Geschwindigkeit des Musters", 0.6, 0.0, 3.0, 0.05));

    private final NumberSetting scale =
            register(new NumberSetting("Größe", "Kleinere Werte = größere Schlieren", 1.0, 0.3, 3.0, 0.05));

    private final NumberSetting vignette =
            register(new NumberSetting("Vignette", "Ränder abdunkeln", 0.5, 0.0, 1.0, 0.05));

    private final BooleanSetting clientLogo =
            register(new BooleanSetting("Client-Logo", "7557-Logo statt des Minecraft-Logos und Splash-Texts", true));

    public BetterMenuModule() {
        super("Better Menu", "Hauptmenü mit fließendem Hintergrund im Design", Category.RENDER);
        // Because the instance is registered here, active() returns null until the module has been
        // constructed.
        instance = this;
    }

    /** Das aktive Modul, sonst {@code null}. */
    public static BetterMenuModule active() {
        // A module that has been created but is disabled also yields null, so callers treat it
        // exactly like a missing module.
        return (instance != null && instance.isEnabled()) ? instance : null;
    }

    public int backgroundMode() {
        return background.getValue();
    }

    public boolean allMenus() {
        return allMenus.getValue();
    }

    public boolean clientLogo() {
        return clientLogo.getValue();
    }

    /** Erste Verlaufsfarbe; mit Theme-Sync dem Design-Akzent folgend. */
    public int primary() {
        // The OR forces the alpha byte to 0xFF, so a stored colour such as 0x8B5CF6 comes back as
        // 0xFF8B5CF6. With Theme-Sync on, the user colour is ignored.
        return 0xFF000000 | (themeSync.getValue() ? Theme.ACCENT : color1.getValue());
    }

    /** Zweite Verlaufsfarbe; mit Theme-Sync ein abgedunkelter Akzent. */
    public int secondary() {
        // Theme.mix with 0.7 blends the accent toward ZINC_950. The value is recomputed on every
        // call, so it tracks accent changes live.
        return 0xFF000000 | (themeSync.getValue() ? Theme.mix(Theme.ACCENT, Theme.ZINC_950, 0.7f) : color2.getValue());
    }

    public int base() {
        // Theme-Sync overrides the custom base colour as well, not only the two pattern colours.
        return 0xFF000000 | (themeSync.getValue() ? Theme.ZINC_950 : baseColor.getValue());
    }

    public float intensity() {
        return intensity.getValue().floatValue();
    }

    public float speed() {
        return speed.getValue().floatValue();
    }

    public float patternScale() {
        return scale.getValue().floatValue();
    }

    public float vignette() {
        return vignette.getValue().floatValue();
    }

    @Override
    public void buildSettings(SettingsBuilder builder) {
        // General settings come first, then the background section, then the logo section.
        buildGeneralSettings(builder);

        builder.section("Hintergrund");
        builder.mode(background);
        // Everything in this group is hidden in Vanilla mode, because the renderer does not
        // replace the background then.
        builder.when(() -> background.getValue() != BACKGROUND_VANILLA, group -> {
            group.toggle(allMenus);
            group.toggle(themeSync);
            // The three custom colours are shown only with Theme-Sync off, the only case in which
            // primary(), secondary() and base() read them.
            group.when(() -> !themeSync.getValue(), custom -> custom
                    .color(color1)
                    .color(color2)
                    .color(baseColor));
            group.slider(intensity);
            // Tempo and Größe are shown only for the Fluid style.
            group.when(() -> background.getValue() == BACKGROUND_FLUID,
                    fluid -> fluid.slider(speed).slider(scale));
            group.slider(vignette);
        });

        builder.section("Logo");
        builder.toggle(clientLogo);
    }
}
