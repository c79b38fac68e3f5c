/*
 * Builds world-related HUD panels: position with cross-dimension coordinates, facing, biome,
 * weather, horizontal speed, a ranked count of nearby entity types and a double-chest tally. Every
 * element is a TextElement whose lines method fills label/value rows on each call, reading client
 * state from Minecraft.getInstance() or from HudStats. Elements that need the player or the level
 * add nothing while it is null. Settings registered in fields are read again on every call, so
 * changes show up on the next refresh.
 */
package net.peldatix.hud.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.peldatix.hud.HudStats;
import net.peldatix.hud.TextElement;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Elemente zur Welt/Umgebung: Koordinaten, Richtung, Biom, Wetter, Geschwindigkeit und Listen. */
public final class WorldElements {
    /**
     * Only nested element types live here, so no instance is created.
     */
    private WorldElements() {}

    /**
     * Group label shared by all elements in this file.
     */
    private static final String GROUP = "Welt";

    // ── Position & Bewegung ──────────────────────────────────────────────────

    /** Koordinaten plus optionale Gegenrechnung Overworld/Nether (÷8 / ×8). */
    public static final class Position extends TextElement {
        private final BooleanSetting otherDimension = register(new BooleanSetting("Nether Coords",
                "Zusätzlich die umgerechneten Koordinaten der anderen Dimension (÷8 / ×8)", true));

        public Position() { super("position", "Position", "Deine Koordinaten", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            Minecraft minecraft = Minecraft.getInstance();
            LocalPlayer player = minecraft.player;
            if (player == null) return;
            // Locale.ROOT keeps dots as decimal separators; coordinates are shown to one decimal
            // place.
            lines.add(new Line("XYZ", String.format(Locale.ROOT, "%.1f  %.1f  %.1f",
                    player.getX(), player.getY(), player.getZ())));
            // Nether positions are multiplied by 8 for the matching Overworld spot and Overworld
            // positions are divided by 8, so x = 800 maps to 100. Other dimensions get no extra
            // line.
            if (otherDimension.getValue()) {
                if (player.level().dimension() == Level.NETHER) {
                    lines.add(new Line("Overworld", String.format(Locale.ROOT, "%.0f  %.0f",
                            player.getX() * 8, player.getZ() * 8), SOFT));
                } else if (player.level().dimension() == Level.OVERWORLD) {
                    lines.add(new Line("Nether", String.format(Locale.ROOT, "%.0f  %.0f",
                            player.getX() / 8, player.getZ() / 8), 0xFFF87171));
                }
            }
        }
    }

    /** Blickrichtung mit Himmelsrichtung plus Ebenen-Achse (±X/±Z). */
    public static final class Facing extends TextElement {
        public Facing() { super("direction", "Direction", "Himmelsrichtung und Achse, in die du schaust", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            LocalPlayer player = Minecraft.getInstance().player;
            if (player == null) return;
            net.minecraft.core.Direction facing = player.getDirection();
            // The default branch prints the direction's own name for any value other than the four
            // compass points.
            String compass = switch (facing) {
                case NORTH -> "Norden";
                case SOUTH -> "Süden";
                case EAST -> "Osten";
                case WEST -> "Westen";
                default -> facing.getName();
            };
            // The sign comes from the axis direction and the letter from the axis, so east gives
            // "+X" and north gives "-Z".
            String axis = (facing.getAxisDirection() == net.minecraft.core.Direction.AxisDirection.POSITIVE
                    ? "+" : "-") + facing.getAxis().getName().toUpperCase(Locale.ROOT);
            lines.add(new Line("Richtung", compass + "  " + axis));
        }
    }

    // ── Umgebung ─────────────────────────────────────────────────────────────

    /** Name des Bioms an der aktuellen Position. */
    public static final class Biome extends TextElement {
        public Biome() { super("biome", "Biome", "Biom an deiner Position", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            LocalPlayer player = Minecraft.getInstance().player;
            if (player == null) return;
            // Biomes without a registry key show "Unbekannt". Otherwise the key is turned into a
            // "biome" language key and translated.
            String biome = player.level().getBiome(player.blockPosition())
                    .unwrapKey()
                    .map(key -> Component.translatable(key.identifier().toLanguageKey("biome")).getString())
                    .orElse("Unbekannt");
            lines.add(new Line("Biom", biome));
        }
    }

    /** Aktuelles Wetter. */
    public static final class Weather extends TextElement {
        public Weather() { super("weather", "Weather", "Aktuelles Wetter", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            Level level = Minecraft.getInstance().level;
            if (level == null) return;
            // Thunder is tested before rain, so a thunderstorm reads as Gewitter rather than
            // Regen.
            if (level.isThundering()) lines.add(new Line("Wetter", "Gewitter", 0xFFFACC15));
            else if (level.isRaining()) lines.add(new Line("Wetter", "Regen", 0xFF60A5FA));
            else lines.add(new Line("Wetter", "Klar"));
        }
    }

    /** Horizontale Geschwindigkeit in m/s oder km/h. */
    public static final class Speed extends TextElement {
        private final ModeSetting unit = register(new ModeSetting("Unit", "Einheit",
                List.of("m/s", "km/h"), 0));

        public Speed() { super("speed", "Speed", "Deine horizontale Geschwindigkeit", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            // Speed comes precomputed from HudStats in metres per second.
            double metresPerSecond = HudStats.speed();
            // Index 1 multiplies by 3.6, so 4.3 m/s shows as "15.5 km/h"; otherwise the value is
            // shown as m/s with two decimals.
            lines.add(unit.getValue() == 1
                    ? new Line("Tempo", String.format(Locale.ROOT, "%.1f km/h", metresPerSecond * 3.6))
                    : new Line("Tempo", String.format(Locale.ROOT, "%.2f m/s", metresPerSecond)));
        }
    }

    // ── Listen ─────────────────────────────────────────────────────────────

    /** Entities im Umkreis, nach Typ gruppiert und mit Anzahl sortiert. */
    public static final class EntityList extends TextElement {
        private final NumberSetting range = register(new NumberSetting("Range",
                "Suchradius in Blöcken", 64, 8, 256, 8));
        private final NumberSetting maxEntries = register(new NumberSetting("Max Entries",
                "Höchstens so viele Zeilen", 8, 1, 20, 1));

        public EntityList() { super("entity_list", "EntityList", "Entities in deiner Nähe, nach Anzahl sortiert", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.level == null || minecraft.player == null) return;
            // Comparing squared distances avoids a square root: a range of 64 gives 4096.
            double rangeSq = range.getValue() * range.getValue();
            Map<String, Integer> counts = new HashMap<>();
            for (Entity entity : minecraft.level.entitiesForRendering()) {
                // The local player is left out of its own count.
                if (entity == minecraft.player) continue;
                if (entity.distanceToSqr(minecraft.player) <= rangeSq) {
                    // Entities are keyed by their display name, so each match adds one to that
                    // name's count.
                    counts.merge(entity.getType().getDescription().getString(), 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            // Highest counts come first; equal counts keep the HashMap's iteration order, which is
            // not defined.
            sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            if (sorted.isEmpty()) lines.add(new Line("", "Keine Entities in der Nähe", FAINT));
            // At most Max Entries rows are added, or fewer when fewer types were found.
            for (int i = 0; i < Math.min(sorted.size(), maxEntries.getValue().intValue()); i++) {
                // The count goes in the label column with a × sign, and the type name in the value
                // column.
                lines.add(new Line(sorted.get(i).getValue() + "×", sorted.get(i).getKey()));
            }
        }
    }

    /** Anzahl geladener Doppeltruhen. */
    public static final class DubCounter extends TextElement {
        public DubCounter() { super("dub_counter", "DubCounter", "Anzahl geladener Doppeltruhen", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            // Shows the count supplied by HudStats as plain decimal text.
            lines.add(new Line("Doppeltruhen", String.valueOf(HudStats.doubleChests())));
        }
    }
}
