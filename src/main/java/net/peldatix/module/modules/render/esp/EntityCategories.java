package net.peldatix.module.modules.render.esp;

import java.util.List;
import java.util.function.Predicate;

import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Module;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** Die Entity-Kategorien (Spieler, Kreaturen, Items) mit ihren Einstellungen pro Modul. */
public final class EntityCategories {

    private EntityCategories() {}

    /**
     * Legt die Kategorien an und registriert ihre Einstellungen auf {@code owner}: "&lt;Name&gt; Aktiv",
     * "&lt;Name&gt; Farbe", mit {@code secondColor} "&lt;Name&gt; Farbe 2", und "&lt;Name&gt; &lt;valueName&gt;" (0..1).
     */
    public static List<EntityCategory> create(Module owner, String valueName, String valueDescription,
            double defaultValue, boolean secondColor) {
        // Players come first, so the local player and FakePlayer's clone (both Players) resolve to it.
        return List.of(
                category(owner, "Spieler", e -> e instanceof Player, true, 0xA855F7, 0x06B6D4,
                        valueName, valueDescription, defaultValue, secondColor),
                category(owner, "Kreaturen", e -> e instanceof LivingEntity, false, 0xEF4444, 0xF97316,
                        valueName, valueDescription, defaultValue, secondColor),
                category(owner, "Items", e -> e instanceof ItemEntity, false, 0xFACC15, 0x22C55E,
                        valueName, valueDescription, defaultValue, secondColor));
    }

    private static EntityCategory category(Module owner, String name, Predicate<Entity> matcher, boolean on,
            int rgb, int rgb2, String valueName, String valueDescription, double defaultValue, boolean secondColor) {
        BooleanSetting enabled = owner.register(new BooleanSetting(name + " Aktiv", name + " einbeziehen", on));
        ColorSetting color = owner.register(new ColorSetting(name + " Farbe", "Farbe für " + name, rgb));
        ColorSetting color2 = secondColor
                ? owner.register(new ColorSetting(name + " Farbe 2", "Zweite Farbe für " + name, rgb2)) : null;
        NumberSetting value = owner.register(new NumberSetting(name + " " + valueName,
                valueDescription + " (" + name + ")", defaultValue, 0.0, 1.0, 0.05));
        return new EntityCategory(name, matcher, enabled, color, color2, value);
    }

    /** Die erste passende Kategorie der Entity, falls sie an ist; sonst null. */
    public static EntityCategory resolve(List<EntityCategory> categories, Entity entity) {
        for (EntityCategory category : categories) {
            if (category.matcher.test(entity)) {
                return category.isEnabled() ? category : null;
            }
        }
        return null;
    }

    /** Ein Abschnitt mit einer Zeile pro Kategorie (Schalter + Farbe), darunter Farbe 2 und Wert. */
    public static void buildSettings(SettingsBuilder b, List<EntityCategory> categories, String valueLabel) {
        b.section("Kategorien");
        for (EntityCategory c : categories) {
            b.color(c.color, c.enabled, c.getDisplayName());
            b.when(c::isEnabled, g -> {
                if (c.color2 != null) g.color(c.color2);
                g.slider(c.value, null, valueLabel);
            });
        }
    }
}
