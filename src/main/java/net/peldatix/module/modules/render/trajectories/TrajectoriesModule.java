/*
 * Predicts where projectiles will fly: both the item the local player is holding or charging and,
 * optionally, projectiles already in the air, which can belong to any player. collect turns each
 * case into a launch position, a start velocity and a TrajectorySimulator.Motion preset. It passes
 * these to TrajectorySimulator.simulate with a tick limit and wraps each result in a Shot marked
 * as the player's own or not. Held items are added before in-flight ones. The registered settings
 * control which item types are handled, and renderer code reads them through the accessors.
 * buildSettings arranges them in sections, some visible only under conditions.
 */
package net.peldatix.module.modules.render.trajectories;

import java.util.ArrayList;
import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Category;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.AbstractWindCharge;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EggItem;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.ExperienceBottleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.WindChargeItem;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Renders landing trajectories for everything the player throws or shoots:
 * the flight path as a glowing line, an impact ring on the block it lands on
 * and a small popup with the item and its flight time.
 */
public class TrajectoriesModule extends net.peldatix.module.Module {

    /**
     * Assigned by the constructor, so getInstance returns null until a module has been built and
     * afterwards returns the last one built.
     */
    private static TrajectoriesModule instance;

    private final BooleanSetting bows = register(new BooleanSetting("Bogen", "Flugbahn für Bögen", true));
    private final BooleanSetting crossbows = register(new BooleanSetting("Armbrust", "Flugbahn für geladene Armbrüste (auch Mehrfachschuss)", true));
    private final BooleanSetting tridents = register(new BooleanSetting("Dreizack", "Flugbahn für Dreizacke (nicht mit Sog)", true));
    private final BooleanSetting pearls = register(new BooleanSetting("Enderperle", "Flugbahn für Enderperlen", true));
    private final BooleanSetting throwables = register(new BooleanSetting("Schneeball/Ei", "Flugbahn für Schneebälle und Eier", true));
    private final BooleanSetting potions = register(new BooleanSetting("Wurftrank", "Flugbahn für Wurf- und Verweiltränke", true));
    private final BooleanSetting xpBottles = register(new BooleanSetting("XP-Flasche", "Flugbahn für Erfahrungsfläschchen", true));
    private final BooleanSetting windCharges = register(new BooleanSetting("Windkugel", "Flugbahn für Windkugeln", true));
    private final BooleanSetting onlyCharging = register(
            new BooleanSetting("Nur beim Spannen", "Bogen und Dreizack erst anzeigen, während du sie spannst (sonst immer mit voller Kraft)", true));
    private final BooleanSetting inFlight = register(
            new BooleanSetting("Fliegende Projektile", "Auch Projektile in der Luft verfolgen - auch die anderer Spieler", false));
    private final BooleanSetting inFlightPearlsOnly = register(
            new BooleanSetting("Nur Enderperlen", "Bei fliegenden Projektilen nur Enderperlen zeigen (sieht, wohin Gegner perlen)", true));

    private final BooleanSetting themeColor = register(new BooleanSetting("Design-Farbe", "Akzentfarbe des Designs statt eigener Farbe", true));
    private final ColorSetting color = register(new ColorSetting("Farbe", "Farbe der Flugbahn", 0xFFFFFF));
    private final NumberSetting width = register(new NumberSetting("Breite", "Linienbreite in Pixeln", 2.0, 1.0, 5.0, 0.5));
    private final NumberSetting opacity = register(new NumberSetting("Deckkraft", "Deckkraft der Flugbahn", 0.9, 0.1, 1.0, 0.05));
    private final NumberSetting glow = register(new NumberSetting("Leuchten", "Weicher Schein um die Linie", 0.5, 0.0, 1.0, 0.05));
    private final BooleanSetting fadeIn = register(
            new BooleanSetting("Einblenden", "Linie direkt vor dir weich einblenden, damit sie nicht die Sicht verdeckt", true));
    private final BooleanSetting marker = register(new BooleanSetting("Zielmarkierung", "Ring auf dem Block, auf dem das Projektil aufschlägt", true));
    private final BooleanSetting entityHit = register(
            new BooleanSetting("Entity-Treffer", "Getroffene Entity markieren und die Flugbahn in der Treffer-Farbe zeigen", true));
    private final ColorSetting hitColor = register(new ColorSetting("Treffer-Farbe", "Farbe bei einem Entity-Treffer", 0xFF4D5E));

    private final BooleanSetting popup = register(new BooleanSetting("Popup", "Kleines Schild am Zielpunkt mit Item und Flugzeit", true));
    private final BooleanSetting popupItem = register(new BooleanSetting("Item", "Geworfenes/geschossenes Item zeigen", true));
    private final BooleanSetting popupTime = register(new BooleanSetting("Flugzeit", "Zeit bis zum Aufschlag", true));
    private final BooleanSetting popupDistance = register(new BooleanSetting("Entfernung", "Entfernung zum Zielpunkt", false));
    private final BooleanSetting popupTarget = register(new BooleanSetting("Ziel", "Name der getroffenen Entity", true));
    private final NumberSetting popupSize = register(new NumberSetting("Größe", "Größe des Popups", 1.0, 0.5, 2.0, 0.05));

    private final NumberSetting maxTime = register(
            new NumberSetting("Max. Flugzeit", "Flugbahn höchstens so viele Sekunden weit berechnen", 10.0, 1.0, 30.0, 1.0));

    public TrajectoriesModule() {
        super("Trajectories", "Zeigt, wo geworfene und geschossene Items landen", Category.RENDER);
        instance = this;
    }

    public static TrajectoriesModule getInstance() {
        return instance;
    }

    /** All trajectories to show this frame, own held items first. */
    public List<Shot> collect(LocalPlayer player, float partialTick) {
        List<Shot> shots = new ArrayList<>();
        // Max. Flugzeit is in seconds and the simulation counts ticks at 20 per second; intValue
        // truncates, so the default 10.0 gives 200 ticks.
        int maxTicks = maxTime.getValue().intValue() * 20;
        addHeld(player, partialTick, maxTicks, shots);
        if (inFlight.getValue()) addInFlight(player, partialTick, maxTicks, shots);
        return shots;
    }

    /**
     * own is true for shots built from held items and false for tracked entities.
     */
    public record Shot(TrajectorySimulator.Trajectory trajectory, boolean own) {
    }

    // ---- held items ----

    private void addHeld(LocalPlayer player, float partialTick, int maxTicks, List<Shot> shots) {
        // Spectators get no held-item paths, but collect still adds projectiles in flight for
        // them.
        if (player.isSpectator()) return;
        // While an item is being used, only that item counts.
        if (player.isUsingItem()) {
            addFor(player, player.getUseItem(), true, partialTick, maxTicks, shots);
            return;
        }
        // Hands are tried in enum order and the loop stops at the first hand whose addFor returns
        // true, so an enabled item type in one hand hides the other hand even when nothing is
        // drawn.
        for (InteractionHand hand : InteractionHand.values()) {
            if (addFor(player, player.getItemInHand(hand), false, partialTick, maxTicks, shots)) return;
        }
    }

    /**
     * Returns true when the stack is an enabled projectile type and so claims the hand, whether or
     * not a shot was added; returns false for empty, unknown or disabled items.
     */
    private boolean addFor(LocalPlayer player, ItemStack stack, boolean using, float partialTick, int maxTicks, List<Shot> shots) {
        if (stack.isEmpty()) return false;
        float pitch = player.getViewXRot(partialTick);
        float yaw = player.getViewYRot(partialTick);
        Vec3 eye = player.getEyePosition(partialTick);
        // Vanilla items fly from under the eye.
        Vec3 start = eye.subtract(0, 0.1, 0);
        // Player velocity is the difference between the current and previous-tick position. The
        // vertical part is dropped on the ground, and the result is added to launch velocity for
        // every type except crossbow bolts.
        Vec3 movement = new Vec3(player.getX() - player.xo,
                player.onGround() ? 0 : player.getY() - player.yo,
                player.getZ() - player.zo);

        Item item = stack.getItem();
        if (item instanceof BowItem) {
            if (!bows.getValue()) return false;
            float power;
            if (using) {
                // Charge time in seconds gives power (t² + 2t) / 3, capped at 1. For example, 10
                // ticks gives t = 0.5 and power 1.25 / 3 ≈ 0.42, and 20 ticks reaches full power.
                float t = (player.getTicksUsingItem() + partialTick) / 20.0f;
                power = Math.min(1.0f, (t * t + t * 2.0f) / 3.0f);
                // Under 0.1 power, roughly the first three ticks of drawing, the bow claims the
                // hand but no path is shown.
                if (power < 0.1f) return true;
            } else if (onlyCharging.getValue()) {
                return true;
            } else {
                power = 1.0f;
            }
            // Without usable ammo the path is still computed and labelled with a plain arrow.
            ItemStack ammo = player.getProjectile(stack);
            // Arrow speed is three times the power, so a full draw launches at 3 blocks per tick.
            add(player, start, fromRotation(pitch, yaw, 0, power * 3.0f).add(movement),
                    TrajectorySimulator.Motion.ARROW, maxTicks,
                    ammo.isEmpty() ? new ItemStack(Items.ARROW) : ammo, shots);
            return true;
        }

        if (item instanceof CrossbowItem) {
            ChargedProjectiles charged = stack.get(DataComponents.CHARGED_PROJECTILES);
            // An unloaded crossbow, or one loaded with a firework rocket, draws nothing. It still
            // claims the hand whenever crossbows are enabled.
            if (!crossbows.getValue() || charged == null || charged.isEmpty()
                    || charged.contains(Items.FIREWORK_ROCKET)) {
                return crossbows.getValue();
            }
            // Angles alternate around a base. With 3 bolts, step is 10 and base is 0, giving 0,
            // -10 and 10 degrees. With 2 bolts, step is 20 and base is 10, giving 10 and -10. A
            // single bolt flies straight.
            List<ItemStack> items = charged.itemCopies().toList();
            // Vanilla spreads the projectiles 10 degrees apart, middle one ahead.
            float step = items.size() == 1 ? 0 : 20.0f / (items.size() - 1);
            float base = (items.size() - 1) % 2 * step / 2;
            float sign = 1;
            for (int i = 0; i < items.size(); i++) {
                float angle = base + sign * ((i + 1) / 2) * step;
                sign = -sign;
                // Each bolt gets a unit direction scaled to a fixed 3.15 blocks per tick, and the
                // player's movement is not added.
                add(player, start, crossbowVector(pitch, yaw, angle).scale(3.15),
                        TrajectorySimulator.Motion.ARROW, maxTicks, items.get(i), shots);
            }
            return true;
        }

        if (item instanceof TridentItem) {
            // A riptide trident launches the player, not a projectile.
            if (!tridents.getValue() || EnchantmentHelper.getTridentSpinAttackStrength(stack, player) > 0) {
                return tridents.getValue();
            }
            if (!using && onlyCharging.getValue()) return true;
            // A trident is always computed at full speed of 2.5 blocks per tick, whether charged
            // or not.
            add(player, start, fromRotation(pitch, yaw, 0, 2.5f).add(movement),
                    TrajectorySimulator.Motion.TRIDENT, maxTicks, stack, shots);
            return true;
        }

        // Pearls, snowballs and eggs launch at 1.5 blocks per tick with 0.03 gravity.
        if (item instanceof EnderpearlItem) return throwItem(player, stack, pearls, start, pitch, yaw, 0, 1.5f, 0.03, movement, maxTicks, shots);
        if (item instanceof SnowballItem || item instanceof EggItem) return throwItem(player, stack, throwables, start, pitch, yaw, 0, 1.5f, 0.03, movement, maxTicks, shots);
        // Potions and XP bottles use a -20 degree pitch offset, which raises the launch direction
        // above the view line, together with their own speed and gravity.
        if (item instanceof ThrowablePotionItem) return throwItem(player, stack, potions, start, pitch, yaw, -20, 0.5f, 0.05, movement, maxTicks, shots);
        if (item instanceof ExperienceBottleItem) return throwItem(player, stack, xpBottles, start, pitch, yaw, -20, 0.7f, 0.07, movement, maxTicks, shots);
        if (item instanceof WindChargeItem) {
            if (windCharges.getValue()) {
                // Wind charges start at the eye and use the WIND_CHARGE motion rather than a
                // gravity value.
                add(player, eye, fromRotation(pitch, yaw, 0, 1.5f).add(movement),
                        TrajectorySimulator.Motion.WIND_CHARGE, maxTicks, stack, shots);
            }
            return windCharges.getValue();
        }
        return false;
    }

    /**
     * Shared path for plain throwables: it adds a shot only when the item's toggle is on and
     * returns that toggle as the hand-claim result.
     */
    private boolean throwItem(LocalPlayer player, ItemStack stack, BooleanSetting enabled, Vec3 start,
                              float pitch, float yaw, float pitchOffset, float power, double gravity,
                              Vec3 movement, int maxTicks, List<Shot> shots) {
        if (enabled.getValue()) {
            add(player, start, fromRotation(pitch, yaw, pitchOffset, power).add(movement),
                    TrajectorySimulator.Motion.throwable(gravity), maxTicks, stack, shots);
        }
        return enabled.getValue();
    }

    private static void add(LocalPlayer player, Vec3 start, Vec3 velocity, TrajectorySimulator.Motion motion,
                            int maxTicks, ItemStack item, List<Shot> shots) {
        // Held shots have no projectile entity, use the player as owner and start at age 0; the
        // item copy is reduced to a single count for display.
        shots.add(new Shot(TrajectorySimulator.simulate(player.level(), start, velocity, motion,
                maxTicks, null, player, 0, item.copyWithCount(1)), true));
    }

    // ---- projectiles in flight ----

    private void addInFlight(LocalPlayer player, float partialTick, int maxTicks, List<Shot> shots) {
        // Scans every entity in the client level that is listed for rendering, so the player's own
        // flying projectiles are included as well.
        for (Entity entity : Minecraft.getInstance().level.entitiesForRendering()) {
            if (!(entity instanceof Projectile projectile)) continue;
            if (inFlightPearlsOnly.getValue() && !(entity instanceof ThrownEnderpearl)) continue;
            Vec3 velocity = entity.getDeltaMovement();
            // Projectiles slower than 0.01 blocks per tick, squared length below 1.0E-4, count as
            // resting and are skipped.
            if (velocity.lengthSqr() < 1.0E-4) continue;

            TrajectorySimulator.Motion motion;
            ItemStack item;
            // The trident check comes before AbstractArrow, because a ThrownTrident is also an
            // AbstractArrow and would otherwise get arrow motion.
            if (entity instanceof ThrownTrident trident) {
                motion = TrajectorySimulator.Motion.TRIDENT;
                item = trident.getPickupItemStackOrigin();
            } else if (entity instanceof AbstractArrow arrow) {
                motion = TrajectorySimulator.Motion.ARROW;
                item = arrow.getPickupItemStackOrigin();
            } else if (entity instanceof ThrowableProjectile) {
                // Throwables use the gravity the entity reports, so potions and pearls in flight
                // need no per-type constants here.
                motion = TrajectorySimulator.Motion.throwable(entity.getGravity());
                // Projectiles that do not supply an item are shown with an empty stack.
                item = entity instanceof ItemSupplier supplier ? supplier.getItem() : ItemStack.EMPTY;
            } else if (entity instanceof AbstractWindCharge) {
                motion = TrajectorySimulator.Motion.WIND_CHARGE;
                item = new ItemStack(Items.WIND_CHARGE);
            } else {
                // Any other Projectile subtype has no motion preset and is left out.
                continue;
            }

            // The real entity, its owner and its tickCount are passed so the simulation can
            // continue from the projectile's current state and interpolated position.
            shots.add(new Shot(TrajectorySimulator.simulate(entity.level(),
                    entity.getPosition(partialTick), velocity, motion, maxTicks,
                    entity, projectile.getOwner(), entity.tickCount, item), false));
        }
    }

    // ---- velocity math ----

    /** Shot velocity from a rotation, computed like vanilla shootFromRotation(). */
    private static Vec3 fromRotation(float pitch, float yaw, float pitchOffset, float power) {
        // With pitch 0 and yaw 0 this yields (0, 0, 1). The offset only changes the vertical part,
        // which is why the vector is normalized before scaling to the power.
        double deg = Math.PI / 180;
        double x = -Math.sin(yaw * deg) * Math.cos(pitch * deg);
        double y = -Math.sin((pitch + pitchOffset) * deg);
        double z = Math.cos(yaw * deg) * Math.cos(pitch * deg);
        return new Vec3(x, y, z).normalize().scale(power);
    }

    /**
     * Vanilla multishot: the view vector rotated around the view-up axis.
     */
    private static Vec3 crossbowVector(float pitch, float yaw, float angle) {
        // Tilting the pitch by -90 degrees gives the axis perpendicular to the view that points up
        // from the screen. Rotating the view around it by angle spreads shots sideways in screen
        // space even when aiming up or down.
        Vector3f view = viewVector(pitch, yaw);
        Vector3f up = viewVector(pitch - 90, yaw);
        view.rotate(new Quaternionf().setAngleAxis(angle * Mth.DEG_TO_RAD, up.x, up.y, up.z));
        // Returns a unit vector; the caller applies the speed.
        return new Vec3(view.x, view.y, view.z).normalize();
    }

    private static Vector3f viewVector(float pitch, float yaw) {
        // Yaw is negated so that yaw 0 and pitch 0 give (0, 0, 1), matching fromRotation's
        // direction convention.
        float p = pitch * Mth.DEG_TO_RAD, y = -yaw * Mth.DEG_TO_RAD;
        return new Vector3f((float) (Math.sin(y) * Math.cos(p)), (float) -Math.sin(p),
                (float) (Math.cos(y) * Math.cos(p)));
    }

    // ---- renderer-facing accessors ----

    public int lineRgb() {
        // The theme accent has its alpha bits masked off, so both branches return plain 0xRRGGBB
        // and opacity is applied separately.
        return themeColor.getValue() ? Theme.ACCENT & 0xFFFFFF : color.getValue();
    }

    public int hitRgb() {
        return hitColor.getValue();
    }

    public float lineWidth() {
        return width.getValue().floatValue();
    }

    public float opacity() {
        return opacity.getValue().floatValue();
    }

    public float glow() {
        return glow.getValue().floatValue();
    }

    public boolean fadeIn() {
        return fadeIn.getValue();
    }

    public boolean marker() {
        return marker.getValue();
    }

    public boolean entityHit() {
        return entityHit.getValue();
    }

    public boolean popup() {
        return popup.getValue();
    }

    public boolean popupItem() {
        return popupItem.getValue();
    }

    public boolean popupTime() {
        return popupTime.getValue();
    }

    public boolean popupDistance() {
        return popupDistance.getValue();
    }

    public boolean popupTarget() {
        return popupTarget.getValue();
    }

    public float popupSize() {
        return popupSize.getValue().floatValue();
    }

    @Override
    public void buildSettings(SettingsBuilder b) {
        // Settings only appear in the builder when listed here; when blocks hide entries whose
        // predicate is currently false.
        buildGeneralSettings(b);

        b.section("Items");
        b.chips("Anzeigen für", List.of("Bogen", "Armbrust", "Dreizack", "Enderperle",
                        "Schneeball/Ei", "Wurftrank", "XP-Flasche", "Windkugel"),
                List.of(bows, crossbows, tridents, pearls, throwables, potions, xpBottles, windCharges));
        // The charging option only affects bows and tridents, so it is hidden unless one of them
        // is enabled.
        b.when(() -> bows.getValue() || tridents.getValue(), g -> g
                .toggle(onlyCharging));
        b.toggle(inFlight);
        b.when(inFlight::getValue, g -> g.toggle(inFlightPearlsOnly));

        b.section("Linie");
        b.toggle(themeColor);
        b.when(() -> !themeColor.getValue(), g -> g.color(color));
        b.slider(width);
        b.slider(opacity);
        b.slider(glow);
        b.toggle(fadeIn);

        b.section("Ziel");
        b.toggle(marker);
        // The hit colour is shown together with the Entity-Treffer toggle under a single label.
        b.color(hitColor, entityHit, "Entity-Treffer");

        b.section("Popup");
        b.toggle(popup);
        b.when(popup::getValue, g -> g
                .chips("Inhalt", List.of("Item", "Flugzeit", "Entfernung", "Ziel"),
                        List.of(popupItem, popupTime, popupDistance, popupTarget))
                .slider(popupSize));

        b.section("Simulation");
        // This is the limit that collect converts into simulation ticks.
        b.slider(maxTime);
    }
}
