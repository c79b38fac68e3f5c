/*
 * Supplies the first-person hand renderer with a hand FOV factor, sway and arm flags, per-arm
 * offset, rotation and size transforms on a PoseStack, and a coloured overlay described by a
 * ChamsStyle parameter matrix. Callers reach it through active() or getInstance(). applyOffset and
 * applyRotationAndSize read the Hand chosen by handFor; in mirror mode the left arm reuses the
 * right hand's values with X translation and the Y and Z rotations negated. onFrame advances the
 * phase and hue fields that overlayParameters reads, so the overlay animates only while onFrame is
 * being called.
 */
package net.peldatix.module.modules.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.peldatix.gui.Theme;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Category;
import net.peldatix.module.modules.render.chams.ChamsStyle;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

import org.joml.Matrix4f;

/**
 * Passt die eigenen Hände und Items (die First-Person-Ansicht) an.
 *
 * <p>Ein eigenes Hand-Sichtfeld, konfigurierbare Werte je Hand (Position,
 * Drehung, Größe) und ein farbiges Overlay über Hände/Items mit den
 * Chams-Shadern.
 */
public class ViewmodelModule extends net.peldatix.module.Module {

    /**
     * Wrap period for phaseA and phaseB, keeping the float values small.
     */
    private static final double TWO_PI = Math.PI * 2.0;

    /**
     * These match the indices of the overlay mode list: 0 is "Aus" and 1 is "Füllung"; index 2
     * ("Fluid") has no constant and is handled as "not off and not fill".
     */
    private static final int OVERLAY_OFF = 0;
    private static final int OVERLAY_FILL = 1;

    /** Farbquellen des Overlays. */
    private static final int COLOR_THEME = 1;
    /**
     * Index 2 is "Regenbogen"; index 0 ("Eigene") falls to the default branch in
     * overlayParameters.
     */
    private static final int COLOR_RAINBOW = 2;

    /**
     * Set by the constructor; getInstance returns it even while the module is disabled.
     */
    private static ViewmodelModule instance;

    // ---- Ansicht
    private final NumberSetting handFov = register(new NumberSetting("Hand-FOV",
            "Sichtfeld nur für Hände und Items (70 = normal)", 70.0, 30.0, 130.0, 1.0));
    /**
     * Exposed through isSwayEnabled; the renderer decides what disabling it does.
     */
    private final BooleanSetting sway = register(new BooleanSetting("Schwanken",
            "Hände schwingen beim Umschauen verzögert nach", true));
    private final BooleanSetting arms = register(new BooleanSetting("Arme zeigen",
            "Den eigenen Arm anzeigen (leere Hand, Karten) - Items bleiben sichtbar", true));
    /**
     * Read by appliesTo to exempt eating and drinking from the hand transforms.
     */
    private final BooleanSetting whileEating = register(new BooleanSetting("Beim Essen",
            "Position, Drehung und Größe auch beim Essen und Trinken anwenden", false));

    // ---- Hände
    private final BooleanSetting mirror = register(new BooleanSetting("Gespiegelt",
            "Linke Hand übernimmt die Werte der rechten, gespiegelt", true));
    /**
     * Each Hand registers its eight prefixed settings during construction, so right's settings are
     * registered before left's.
     */
    private final Hand right = new Hand("Rechts");
    private final Hand left = new Hand("Links");

    // ---- Overlay (gleiche Shader-Familie wie die Chams)
    private final ModeSetting overlay = register(new ModeSetting("Overlay",
            "Farbige Überlagerung von Händen und Items", List.of("Aus", "Füllung", "Fluid"), 0));
    /**
     * Only index 0 shows the custom colour pickers in the settings menu.
     */
    private final ModeSetting colorSource = register(new ModeSetting("Farbquelle",
            "Woher die Overlay-Farben kommen", List.of("Eigene", "Design", "Regenbogen"), 0));
    /**
     * Stored as RGB without alpha, matching the masked theme colours in overlayParameters.
     */
    private final ColorSetting color1 = register(new ColorSetting("Farbe 1",
            "Hauptfarbe des Overlays", 0x22D3EE));
    private final ColorSetting color2 = register(new ColorSetting("Farbe 2",
            "Zweite Farbe für das Fluid-Muster", 0xA855F7));
    private final NumberSetting opacity = register(new NumberSetting("Deckkraft",
            "Deckkraft des Overlays", 0.45, 0.05, 1.0, 0.05));
    private final NumberSetting rim = register(new NumberSetting("Kontur",
            "Leuchtende Kanten", 0.6, 0.0, 1.0, 0.05));
    private final NumberSetting speed = register(new NumberSetting("Tempo",
            "Geschwindigkeit von Fluid und Regenbogen", 1.0, 0.0, 3.0, 0.05));

    /** Stil des Overlays mit den Chams-Shadern. */
    private final ChamsStyle overlayStyle = new ChamsStyle() {
        @Override public String id() { return "viewmodel"; }
        // Recomputed on each call from the current settings and animation state, so changes take
        // effect immediately.
        @Override public Matrix4f parameters() { return overlayParameters(); }
    };

    /**
     * Open state of the two hand groups in the settings menu; each group's setter closes the
     * other, so at most one is open.
     */
    private boolean groupRightOpen;
    private boolean groupLeftOpen;

    /** Animations-Phasen, in {@link #onFrame()} weitergeschaltet. */
    private float phaseA;
    /**
     * Like phaseA, wrapped to [0, 2π) in onFrame.
     */
    private float phaseB;
    /**
     * Rainbow hue, kept in [0, 1).
     */
    private float hue;
    /**
     * Zero means no frame has been seen yet, which makes the first step zero.
     */
    private long lastFrameNanos;

    /** Einstellungen einer Hand: Versatz, Drehung (Grad) und Größe. */
    private final class Hand {
        final BooleanSetting enabled;
        final NumberSetting x;
        final NumberSetting y;
        final NumberSetting z;
        final NumberSetting rotX;
        final NumberSetting rotY;
        final NumberSetting rotZ;
        final NumberSetting size;

        /**
         * Registers through the outer module's register, so these settings belong to the module.
         */
        Hand(String prefix) {
            this.enabled = register(new BooleanSetting(prefix + " Aktiv",
                    "Anpassungen für diese Hand anwenden", true));
            this.x = register(new NumberSetting(prefix + " X", "Nach rechts (+) / links (-) verschieben",
                    0.0, -1.0, 1.0, 0.01));
            this.y = register(new NumberSetting(prefix + " Y", "Nach oben (+) / unten (-) verschieben",
                    0.0, -1.0, 1.0, 0.01));
            this.z = register(new NumberSetting(prefix + " Z", "Nach vorne (-) / hinten (+) verschieben",
                    0.0, -1.0, 1.0, 0.01));
            this.rotX = register(new NumberSetting(prefix + " Drehung X", "Nach vorne/hinten kippen (Grad)",
                    0.0, -180.0, 180.0, 1.0));
            this.rotY = register(new NumberSetting(prefix + " Drehung Y", "Nach links/rechts drehen (Grad)",
                    0.0, -180.0, 180.0, 1.0));
            this.rotZ = register(new NumberSetting(prefix + " Drehung Z", "Seitlich neigen (Grad)",
                    0.0, -180.0, 180.0, 1.0));
            this.size = register(new NumberSetting(prefix + " Größe", "Größe von Hand und Item",
                    1.0, 0.2, 2.0, 0.05));
        }

        /**
         * Only the seven number sliders are built here; the enabled toggle belongs to the group
         * header in buildSettings.
         */
        void build(SettingsBuilder g) {
            g.slider(x, null, "Position X");
            g.slider(y, null, "Position Y");
            g.slider(z, null, "Position Z");
            g.slider(rotX, null, "Drehung X");
            g.slider(rotY, null, "Drehung Y");
            g.slider(rotZ, null, "Drehung Z");
            g.slider(size, null, "Größe");
        }
    }

    public ViewmodelModule() {
        super("Viewmodel", "Passt eigene Hände und gehaltene Items an", Category.RENDER);
        instance = this;
    }

    /** Aktuelle Instanz; {@code active()} prüft, ob das Modul aktiv ist. */
    public static ViewmodelModule getInstance() {
        return instance;
    }

    public static ViewmodelModule active() {
        return instance != null && instance.isEnabled() ? instance : null;
    }

    /** Pro Frame: Zeiten der Overlay-Animation weiterschalten. */
    @Override
    public void onFrame() {
        long nowNanos = System.nanoTime();
        // The frame time is capped at 0.25 s so a pause does not make the animation jump; the
        // first frame uses 0.
        double dt = lastFrameNanos == 0L ? 0.0 : Math.min((nowNanos - lastFrameNanos) / 1_000_000_000.0, 0.25);
        lastFrameNanos = nowNanos;
        // A speed of 0 freezes both phases and the hue; at speed 1 with a 1/60 s frame, phaseA
        // advances by about 0.0058.
        double step = dt * speed.getValue();
        phaseA = (float) ((phaseA + step * 0.35) % TWO_PI);
        phaseB = (float) ((phaseB + step * 0.23) % TWO_PI);
        hue = (float) ((hue + step * 0.12) % 1.0);
    }

    /** Multiplikator auf das Hand-Sichtfeld (70 = 1). */
    public float fovFactor() {
        // 70 maps to 1; for example, 105 gives 1.5 and 35 gives 0.5.
        return handFov.getValue().floatValue() / 70.0f;
    }

    /** Sway beim Umschauen an oder vom Nutzer unterdrückt? */
    public boolean isSwayEnabled() {
        return sway.getValue();
    }

    /** Eigene Arme überhaupt zeichnen (leere Hand / Karte)? */
    public boolean showsArms() {
        return arms.getValue();
    }

    /** Greifen die Hand-Anpassungen beim Essen/Trinken eines Items, das {@code player} hält? */
    public boolean appliesTo(LivingEntity player, ItemStack stack) {
        // The transforms are withheld only when whileEating is off, the stack is non-empty, the
        // player is using this exact stack object, and its animation is EAT or DRINK.
        if (whileEating.getValue() || stack.isEmpty()) return true;
        // Compares by reference, so an equal but distinct stack counts as not in use.
        if (!player.isUsingItem() || player.getUseItem() != stack) return true;
        ItemUseAnimation animation = stack.getUseAnimation();
        return animation != ItemUseAnimation.EAT && animation != ItemUseAnimation.DRINK;
    }

    /** Verschiebung der Hand (x wird für die gespiegelte Hand umgekehrt). */
    public void applyOffset(PoseStack poseStack, HumanoidArm arm) {
        // A disabled hand returns null here and leaves the pose untouched.
        Hand hand = handFor(arm);
        if (hand == null) return;
        float sign = mirrored(arm) ? -1.0f : 1.0f;
        poseStack.translate(sign * hand.x.getValue().floatValue(),
                hand.y.getValue().floatValue(),
                hand.z.getValue().floatValue());
    }

    /** Drehung (Grad) und Größe der Hand. */
    public void applyRotationAndSize(PoseStack poseStack, HumanoidArm arm) {
        Hand hand = handFor(arm);
        if (hand == null) return;
        float sign = mirrored(arm) ? -1.0f : 1.0f;
        // Rotations apply in X, Y, Z order; under mirroring only Y and Z flip sign, because the X
        // tilt is the same for both sides.
        poseStack.rotate(Axis.XP.rotationDegrees(hand.rotX.getValue().floatValue()));
        poseStack.rotate(Axis.YP.rotationDegrees(sign * hand.rotY.getValue().floatValue()));
        poseStack.rotate(Axis.ZP.rotationDegrees(sign * hand.rotZ.getValue().floatValue()));
        float size = hand.size.getValue().floatValue();
        // Uniform scale across all three axes, within 0.2 to 2.0 from the setting's range.
        poseStack.scale(size, size, size);
    }

    private Hand handFor(HumanoidArm arm) {
        // The right arm always uses right; the left arm uses right when mirroring is on. In that
        // case right's enabled toggle controls both arms.
        Hand hand = (arm == HumanoidArm.RIGHT || mirror.getValue()) ? right : left;
        return hand.enabled.getValue() ? hand : null;
    }

    private boolean mirrored(HumanoidArm arm) {
        // True only for the left arm with mirroring on; the right arm is never negated.
        return arm == HumanoidArm.LEFT && mirror.getValue();
    }

    public boolean hasOverlay() {
        return overlay.getValue() != OVERLAY_OFF;
    }

    public ChamsStyle getOverlayStyle() {
        return overlayStyle;
    }

    /**
     * Picks the two colours from the chosen source, then packs them with opacity, rim, both phases
     * and the fill flag into the ChamsStyle matrix.
     */
    private Matrix4f overlayParameters() {
        int color1;
        int color2;
        switch (colorSource.getValue()) {
            case COLOR_THEME -> {
                // The alpha byte is masked off so theme colours have the same RGB form as the
                // custom colours.
                color1 = Theme.ACCENT & 0xFFFFFF;
                color2 = Theme.ZINC_950 & 0xFFFFFF;
            }
            case COLOR_RAINBOW -> {
                // The second colour uses the opposite hue, wrapped: hue 0.8 gives 0.3.
                color1 = Mth.hsvToRgb(hue, 0.75f, 1.0f);
                color2 = Mth.hsvToRgb((hue + 0.5f) % 1.0f, 0.75f, 1.0f);
            }
            default -> {
                color1 = this.color1.getValue();
                color2 = this.color2.getValue();
            }
        }
        // The fill flag is true only for "Füllung"; the "Fluid" mode passes false.
        return ChamsStyle.parameters(color1, opacity.getValue().floatValue(), color2,
                rim.getValue().floatValue(), phaseA, phaseB, 1.4f, 1.0f,
                overlay.getValue() == OVERLAY_FILL, true);
    }

    @Override
    public void buildSettings(SettingsBuilder builder) {
        buildGeneralSettings(builder);
        builder.section("Ansicht");
        builder.slider(handFov);
        builder.toggle(sway);
        builder.toggle(arms);
        builder.toggle(whileEating);
        builder.section("Hände");
        builder.toggle(mirror);
        // Opening this group closes the left one, and vice versa below.
        builder.group("Rechte Hand", null, right.enabled,
                () -> groupRightOpen, v -> { groupRightOpen = v; groupLeftOpen = false; },
                right::build);
        // The left hand's group is hidden while mirroring is on, because its values are then
        // unused.
        builder.when(() -> !mirror.getValue(), g -> g.group("Linke Hand", null, left.enabled,
                () -> groupLeftOpen, v -> { groupLeftOpen = v; groupRightOpen = false; },
                left::build));
        builder.section("Overlay");
        builder.mode(overlay);
        builder.when(this::hasOverlay, g -> {
            g.mode(colorSource);
            // Custom colours appear only for source 0; the second colour is also hidden in fill
            // mode.
            g.when(() -> colorSource.getValue() == 0, cg -> {
                cg.color(color1);
                cg.when(() -> overlay.getValue() != OVERLAY_FILL, fg -> fg.color(color2));
            });
            g.slider(opacity);
            g.slider(rim);
            // The speed slider is hidden only in fill mode with a non-rainbow source.
            g.when(() -> overlay.getValue() != OVERLAY_FILL || colorSource.getValue() == COLOR_RAINBOW,
                    ag -> ag.slider(speed));
        });
    }
}
