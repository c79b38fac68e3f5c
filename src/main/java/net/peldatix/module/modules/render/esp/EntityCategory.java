package net.peldatix.module.modules.render.esp;

import java.util.function.Predicate;

import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.world.entity.Entity;

/**
 * Eine Entity-Kategorie mit eigenen Einstellungen (an, Farben, Wert). Wird per Identität
 * verglichen und lebt so lange wie ihr Modul.
 */
public final class EntityCategory {

    private final String displayName;
    final Predicate<Entity> matcher;
    final BooleanSetting enabled;
    final ColorSetting color;
    /** Zweite Farbe, null = wie die erste. */
    final ColorSetting color2;
    final NumberSetting value;

    EntityCategory(String displayName, Predicate<Entity> matcher, BooleanSetting enabled,
            ColorSetting color, ColorSetting color2, NumberSetting value) {
        this.displayName = displayName;
        this.matcher = matcher;
        this.enabled = enabled;
        this.color = color;
        this.color2 = color2;
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    boolean isEnabled() {
        return enabled.getValue();
    }

    public int rgb() {
        return color.getValue();
    }

    public int rgb2() {
        return color2 != null ? color2.getValue() : rgb();
    }

    /** Der Wert pro Kategorie (bei Chams die Deckkraft, 0..1). */
    public NumberSetting getOpacity() {
        return value;
    }
}
