/*
 * Holds the on/off switches and numeric limits for hiding camera effects, HUD parts, entities,
 * particles and world details, and answers queries about them. Callers get the running module
 * through the static active() accessor and then read the getters, or ask hidesEntity and
 * hidesParticle, which pair each flag with a type test. On each tick the cave-culling switch is
 * written into the client's smartCull field. The last written value is cached so that the
 * occlusion graph is rebuilt only when something changes. buildSettings arranges the same settings
 * into labelled sections for the settings screen.
 */
package net.peldatix.module.modules.render;

import java.util.List;
import java.util.Locale;

import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Category;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * Blendet visuelle Störer aus. Für Entities und Partikel gibt es
 * {@link #hidesEntity} und {@link #hidesParticle} als Abfrage.
 */
public class NoRenderModule extends net.peldatix.module.Module {

    /**
     * Set by the constructor, so it refers to the most recently constructed module and stays null
     * until one exists.
     */
    private static NoRenderModule instance;

    /**
     * Each setting is created with a name, a description and a default, then passed through
     * register, whose return value is kept in the field. The getters below read these values on
     * every call, so a change takes effect at the next query.
     */
    private final BooleanSetting overlays = register(new BooleanSetting("Overlays", "Feuer, Wasser, In-Block, Kürbis und Pulverschnee vor der Kamera", true));
    private final BooleanSetting bobbing = register(new BooleanSetting("Wackeln", "Kamera-Wackeln beim Laufen", false));
    private final BooleanSetting hurtCam = register(new BooleanSetting("Hurtcam", "Kamera-Ruck bei Schaden", true));
    private final BooleanSetting blindness = register(new BooleanSetting("Blindheit", "Nebel und Verdunkelung durch Blindheit und Dunkelheit", true));
    private final BooleanSetting totemPop = register(new BooleanSetting("Totem-Animation", "Große Totem-Animation beim Pop", false));
    private final BooleanSetting background = register(new BooleanSetting("Hintergrund", "Abdunkeln/Unschärfe hinter Menüs im Spiel", false));
    private final BooleanSetting scoreboard = register(new BooleanSetting("Scoreboard", "Scoreboard rechts am Bildschirm", false));
    private final BooleanSetting potionOverlay = register(new BooleanSetting("Effekt-Symbole", "Effekt-Symbole oben rechts im HUD", false));
    private final BooleanSetting potionInventory = register(new BooleanSetting("Effekte im Inventar", "Effekt-Liste neben dem Inventar", false));
    private final BooleanSetting toasts = register(new BooleanSetting("Toasts", "Einblendungen oben rechts (Fortschritte, Rezepte, Tutorial)", false));
    private final BooleanSetting actionText = register(new BooleanSetting("Actionbar-Text", "Text über der Hotbar", false));
    /**
     * This only narrows actionText: it has no effect while the main Actionbar-Text switch is off.
     */
    private final BooleanSetting actionTextOnly2b2t = register(new BooleanSetting("Nur auf 2b2t", "Actionbar-Text nur auf 2b2t ausblenden (Warteschlangen-Spam)", false));
    private final BooleanSetting armor = register(new BooleanSetting("Rüstung", "Getragene Rüstung von Spielern und Mobs", false));
    private final BooleanSetting itemFrames = register(new BooleanSetting("Rahmen", "Rahmen komplett ausblenden", false));
    /**
     * A value of 0 turns the distance check off, because hidesEntity applies it only when the
     * value is above zero.
     */
    private final NumberSetting itemFrameDistance = register(new NumberSetting("Rahmen-Sichtweite", "Rahmen weiter weg ausblenden, in Blöcken (0 = aus)", 0, 0, 128, 1));
    private final BooleanSetting itemFrameEntity = register(new BooleanSetting("Rahmen selbst", "Nur den Holzrahmen ausblenden, Inhalt bleibt", false));
    private final BooleanSetting itemFrameItem = register(new BooleanSetting("Rahmen-Inhalt", "Item bzw. Karte im Rahmen ausblenden", false));
    private final BooleanSetting mapDecorations = register(new BooleanSetting("Karten-Symbole", "Markierungen auf Karten in Rahmen", false));
    private final BooleanSetting fallingBlocks = register(new BooleanSetting("Fallende Blöcke", "Sand, Kies, Amboss im Fall", false));
    private final BooleanSetting items = register(new BooleanSetting("Items", "Herumliegende Items", false));
    private final BooleanSetting ridingEntity = register(new BooleanSetting("Reittier", "Das Tier/Fahrzeug, auf dem du sitzt", false));
    private final BooleanSetting armorStands = register(new BooleanSetting("Rüstungsständer", "Rüstungsständer", false));
    private final BooleanSetting projectiles = register(new BooleanSetting("Projektile", "Pfeile, Enderperlen, Tränke, Feuerbälle, Feuerwerk …", false));
    private final BooleanSetting xp = register(new BooleanSetting("Erfahrung", "Erfahrungskugeln", false));
    private final BooleanSetting weather = register(new BooleanSetting("Wetter", "Regen, Schnee und Regentropfen", false));
    private final BooleanSetting clouds = register(new BooleanSetting("Wolken", "Wolken am Himmel", false));
    private final BooleanSetting fog = register(new BooleanSetting("Nebel", "Weiten- und Biom-Nebel (Wasser/Lava bleiben)", false));
    private final BooleanSetting beaconBeams = register(new BooleanSetting("Leuchtfeuer-Strahlen", "Strahlen von Leuchtfeuern", false));
    private final BooleanSetting caveCulling = register(new BooleanSetting("Höhlen-Culling aus", "Verdeckte Höhlen trotzdem rendern (für X-Ray-artige Durchsicht mit Freecam) - kostet Leistung", false));
    private final BooleanSetting signText = register(new BooleanSetting("Schild-Text", "Text auf Schildern", false));
    private final BooleanSetting blockEntityLimit = register(new BooleanSetting("Block-Entity-Limit", "Truhen, Schilder, Köpfe usw. begrenzen (gegen Lag-Basen)", false));
    /**
     * Stored as a number setting, but blockEntityMax() rounds it to an int before handing it out.
     */
    private final NumberSetting blockEntityMax = register(new NumberSetting("Limit", "Höchstens so viele Block-Entities pro Frame", 256, 16, 4096, 16));
    private final NumberSetting blockEntityRange = register(new NumberSetting("Reichweite", "Block-Entities nur bis zu dieser Entfernung (Blöcke)", 64, 8, 256, 4));
    private final BooleanSetting fireworks = register(new BooleanSetting("Feuerwerk", "Feuerwerks-Explosionen und -Spuren", false));
    private final BooleanSetting barriers = register(new BooleanSetting("Barrieren", "Barriere-/Block-Marker-Partikel", false));
    private final BooleanSetting explosions = register(new BooleanSetting("Explosionen", "Explosions-Blitz und die Rauch-/Staubwolken der gesprengten Blöcke (Kristalle, TNT)", false));
    private final BooleanSetting blockBreak = register(new BooleanSetting("Block-Abbau", "Splitter beim Abbauen und Zerbrechen", false));
    private final BooleanSetting eating = register(new BooleanSetting("Essen", "Krümel beim Essen", false));
    private final BooleanSetting criticals = register(new BooleanSetting("Kritische Treffer", "Krit- und Verzauberungs-Funken", false));
    private final BooleanSetting potionEffects = register(new BooleanSetting("Trank-Effekte", "Wirbel um Spieler mit Effekten", false));
    private final BooleanSetting totemParticles = register(new BooleanSetting("Totem-Partikel", "Grüne Partikel beim Totem-Pop", false));
    private final BooleanSetting sprinting = register(new BooleanSetting("Sprinten", "Staub beim Sprinten", false));

    /** Zuletzt gesetzter Zustand von smartCull - die Option wird nur bei Änderung angefasst. */
    private Boolean appliedSmartCull;

    /**
     * Registers this object as the shared instance, so that active() can find it without a
     * reference being passed around.
     */
    public NoRenderModule() {
        super("No Render", "Blendet störende Effekte, HUD-Teile, Entities und Partikel aus", Category.RENDER);
        instance = this;
    }

    /**
     * Returns null both before any module exists and while it is disabled, so every caller must
     * null-check the result before reading a setting.
     */
    public static NoRenderModule active() {
        return instance != null && instance.isEnabled() ? instance : null;
    }

    // --- Abfragen aus den Hook-Punkten -----------------------------------------

    public boolean overlays() { return overlays.getValue(); }
    public boolean bobbing() { return bobbing.getValue(); }
    public boolean hurtCam() { return hurtCam.getValue(); }
    public boolean blindness() { return blindness.getValue(); }
    public boolean totemPop() { return totemPop.getValue(); }

    /** Nur wirksam, solange eine Welt geladen ist - im Hauptmenü soll es normal aussehen. */
    public boolean background() {
        // Without the level check the menu background would also be hidden in the title screen,
        // where no world is loaded.
        return background.getValue() && Minecraft.getInstance().level != null;
    }

    public boolean scoreboard() { return scoreboard.getValue(); }
    public boolean potionOverlay() { return potionOverlay.getValue(); }
    public boolean potionInventory() { return potionInventory.getValue(); }
    public boolean toasts() { return toasts.getValue(); }

    /** Actionbar-Text: ganz aus, oder nur auf dem Warteschlangen-Server 2b2t. */
    public boolean actionText() {
        // The main switch has priority. When it is off, the 2b2t option is never consulted.
        if (!actionText.getValue()) return false;
        if (!actionTextOnly2b2t.getValue()) return true;
        // In singleplayer there is no current server, so the null check makes the text stay
        // visible there.
        ServerData server = Minecraft.getInstance().getCurrentServer();
        // Lower-casing with Locale.ROOT makes the match ignore case in the same way on every
        // system locale, so an address containing "2B2T" also matches.
        return server != null && server.ip != null
                && server.ip.toLowerCase(Locale.ROOT).contains("2b2t");
    }

    public boolean armor() { return armor.getValue(); }
    public boolean itemFrameEntity() { return itemFrameEntity.getValue(); }
    public boolean itemFrameItem() { return itemFrameItem.getValue(); }
    public boolean mapDecorations() { return mapDecorations.getValue(); }
    public boolean weather() { return weather.getValue(); }
    public boolean clouds() { return clouds.getValue(); }
    public boolean fog() { return fog.getValue(); }
    public boolean beaconBeams() { return beaconBeams.getValue(); }
    public boolean signText() { return signText.getValue(); }
    public boolean blockEntityLimit() { return blockEntityLimit.getValue(); }
    /**
     * Rounds rather than truncates: a slider value of 255.6 gives 256, and the default 256.0 stays
     * 256.
     */
    public int blockEntityMax() { return (int) Math.round(blockEntityMax.getValue()); }
    public double blockEntityRange() { return blockEntityRange.getValue(); }
    public boolean blockBreak() { return blockBreak.getValue(); }
    public boolean explosions() { return explosions.getValue(); }
    public boolean fireworks() { return fireworks.getValue(); }
    public boolean sprinting() { return sprinting.getValue(); }

    /**
     * Soll diese Entity gar nicht gerendert werden? Pro Entity-Klasse ein
     * {@code instanceof}.
     */
    public boolean hidesEntity(Entity entity) {
        Minecraft mc = Minecraft.getInstance();

        // getVehicle() is null when the player rides nothing, and a real entity never equals null.
        // This branch therefore only hides the mount currently being ridden.
        if (ridingEntity.getValue() && mc.player != null && entity == mc.player.getVehicle()) {
            return true;
        }

        // Item frames return here in every case, so none of the later type checks is reached for
        // them.
        if (entity instanceof ItemFrame) {
            if (itemFrames.getValue()) {
                return true;
            }
            // Compares squared distances to avoid a square root. For example, a limit of 16 gives
            // 256, and a frame 20 blocks from the camera has a squared distance of 400, so it is
            // hidden.
            double max = itemFrameDistance.getValue();
            return max > 0
                    && mc.gameRenderer.mainCamera().position().distanceToSqr(entity.position()) > max * max;
        }

        // && binds tighter than ||, so each line is one flag paired with its own class test. The
        // first pair that matches hides the entity.
        return items.getValue() && entity instanceof ItemEntity
                || fallingBlocks.getValue() && entity instanceof FallingBlockEntity
                || armorStands.getValue() && entity instanceof ArmorStand
                || projectiles.getValue() && entity instanceof Projectile
                || xp.getValue() && entity instanceof ExperienceOrb;
    }

    /** Soll dieses Partikel gar nicht aufgenommen werden? Pro Partikel-Art ein Vergleich. */
    public boolean hidesParticle(ParticleOptions options) {
        // Particle types are compared by identity against the ParticleTypes constants. A type
        // listed under a flag is hidden only while that flag is on.
        ParticleType<?> type = options.getType();
        return fireworks.getValue() && (type == ParticleTypes.FIREWORK || type == ParticleTypes.FLASH)
                || barriers.getValue() && type == ParticleTypes.BLOCK_MARKER
                || explosions.getValue() && (type == ParticleTypes.EXPLOSION
                        || type == ParticleTypes.EXPLOSION_EMITTER)
                || eating.getValue() && type == ParticleTypes.ITEM
                || criticals.getValue() && (type == ParticleTypes.CRIT
                        || type == ParticleTypes.ENCHANTED_HIT)
                || potionEffects.getValue() && (type == ParticleTypes.ENTITY_EFFECT
                        || type == ParticleTypes.EFFECT
                        || type == ParticleTypes.INSTANT_EFFECT)
                || totemParticles.getValue() && type == ParticleTypes.TOTEM_OF_UNDYING;
    }

    // --- Höhlen-Culling --------------------------------------------------------

    @Override
    public void onTick() {
        // "Höhlen-Culling aus" schaltet Minecraft.smartCull ab.
        applyCaveCulling(!caveCulling.getValue());
    }

    /**
     * Turning the module off restores smartCull to true, so disabling culling does not outlast the
     * module.
     */
    @Override
    protected void onDisable() {
        // Die Leistungs-Einstellung soll nicht über den Modul-Zustand hinaus bleiben.
        applyCaveCulling(true);
    }

    /**
     * Writes the wanted culling state into the client and records it in appliedSmartCull. The
     * first call always writes, because the cache starts as null.
     */
    private void applyCaveCulling(boolean smartCull) {
        Minecraft mc = Minecraft.getInstance();
        // Skips only when the cached value and the client's current field both match. If anything
        // else changes mc.smartCull, the value is written again on the next tick.
        if (appliedSmartCull != null && appliedSmartCull == smartCull && mc.smartCull == smartCull) {
            return;
        }
        // The client field is written before the cache so that both hold the same value when the
        // occlusion graph is invalidated below.
        mc.smartCull = smartCull;
        appliedSmartCull = smartCull;
        // Der Culling-Graph muss neu entscheiden, was von wo sichtbar ist - sonst bleiben
        // die bereits berechneten Sichtbarkeits-Flags in Kraft.
        if (mc.levelRenderer != null && mc.level != null) {
            // Invalidation only happens while a world and its renderer exist. Outside a world the
            // new smartCull value is simply stored.
            mc.levelRenderer.sectionOcclusionGraph().invalidate();
        }
    }

    /**
     * In each chips call the labels and settings are paired by position, so both lists must have
     * the same length and order. The labels may differ from the setting names, for example
     * "Actionbar" for the Actionbar-Text setting.
     */
    @Override
    public void buildSettings(SettingsBuilder builder) {
        // The shared general settings come first, ahead of the module-specific sections.
        buildGeneralSettings(builder);

        // The camera and player-effect switches that back overlays(), bobbing(), hurtCam(),
        // blindness() and totemPop().
        builder.section("Spieler");
        builder.chips("Ausblenden",
                List.of("Overlays", "Wackeln", "Hurtcam", "Blindheit", "Totem-Animation"),
                List.of(overlays, bobbing, hurtCam, blindness, totemPop));

        // Groups the HUD and menu switches. The Hintergrund switch only has an effect while a
        // world is loaded.
        builder.section("UI");
        builder.chips("Ausblenden",
                List.of("Hintergrund", "Scoreboard", "Effekt-Symbole", "Effekte im Inventar", "Toasts", "Actionbar"),
                List.of(background, scoreboard, potionOverlay, potionInventory, toasts, actionText));
        // Variante nur für die zugehörige Hauptoption.
        builder.when(actionText::getValue, on -> on.toggle(actionTextOnly2b2t));

        // These switches feed hidesEntity, except Rüstung, which is read through armor().
        builder.section("Entities");
        builder.chips("Ausblenden",
                List.of("Rüstung", "Items", "Fallende Blöcke", "Reittier", "Rüstungsständer", "Projektile", "Erfahrung"),
                List.of(armor, items, fallingBlocks, ridingEntity, armorStands, projectiles, xp));
        // Four independent switches. "Komplett" makes hidesEntity hide the whole frame, regardless
        // of the other three.
        builder.chips("Rahmen",
                List.of("Komplett", "Nur Rahmen", "Nur Inhalt", "Karten-Symbole"),
                List.of(itemFrames, itemFrameEntity, itemFrameItem, mapDecorations));
        // Distance cutoff for frames, checked in hidesEntity only after the "Komplett" switch.
        builder.slider(itemFrameDistance);

        // World switches read one by one through their getters. None of them takes part in
        // hidesEntity or hidesParticle.
        builder.section("Welt");
        builder.chips("Ausblenden",
                List.of("Wetter", "Wolken", "Nebel", "Leuchtfeuer", "Schild-Text"),
                List.of(weather, clouds, fog, beaconBeams, signText));
        // Read in onTick and inverted before it reaches applyCaveCulling, so "on" here means
        // smartCull is false.
        builder.toggle(caveCulling);
        // Gegen Lag-Basen mit vielen Truhen/Schildern.
        builder.toggle(blockEntityLimit);
        // Both limit sliders are grouped under a condition read from blockEntityLimit.
        builder.when(blockEntityLimit::getValue, on -> {
            on.slider(blockEntityMax);
            on.slider(blockEntityRange);
        });

        // Lists nine particle switches. Block-Abbau and Sprinten are exposed through blockBreak()
        // and sprinting() and are not checked in hidesParticle.
        builder.section("Partikel");
        builder.chips("Ausblenden",
                List.of("Feuerwerk", "Barrieren", "Explosionen", "Block-Abbau", "Essen", "Kritische Treffer", "Trank-Effekte", "Totem", "Sprinten"),
                List.of(fireworks, barriers, explosions, blockBreak, eating, criticals, potionEffects, totemParticles, sprinting));
    }
}
