/*
 * Holds the chams settings and animation clock. Per-category opacity and colours come from
 * EntityCategories; resolve() maps an entity to one of those categories, or null if it gets no
 * chams. onFrame() advances two phase angles by elapsed real time. The renderer reads the phases,
 * scale, warp, rim glow and includeSelf() through the static instance whenever it builds a style's
 * parameters.
 */
package net.peldatix.module.modules.render.chams;

import java.util.List;

import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.module.modules.render.esp.EntityCategories;
import net.peldatix.module.modules.render.esp.EntityCategory;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.world.entity.Entity;

public class ChamsModule extends Module {

    /**
     * Phases are reduced modulo TAU, keeping them in [0, 2π) so float precision does not degrade
     * as time passes.
     */
    private static final double TAU = Math.PI * 2;
    /**
     * Set by the constructor; it stays null until a ChamsModule exists, and the renderer checks
     * for that.
     */
    private static ChamsModule instance;

    private final BooleanSetting self = register(new BooleanSetting(
        "Eigener Spieler", "Chams auch in Third Person (F5) auf dir selbst - in Freecam und Freelook immer", false));

    /**
     * A speed of 0 makes every step zero, which freezes the pattern.
     */
    private final NumberSetting speed = register(new NumberSetting(
        "Tempo", "Geschwindigkeit der Animation", 1.0, 0.0, 3.0, 0.05));

    private final NumberSetting scale = register(new NumberSetting(
        "Größe", "Kleinere Werte = größere Farbflächen", 1.5, 0.5, 5.0, 0.1));

    private final NumberSetting warp = register(new NumberSetting(
        "Verwirbelung", "Wie stark die Farben ineinander fließen", 1.0, 0.0, 2.0, 0.05));

    private final NumberSetting rimGlow = register(new NumberSetting(
        "Randleuchten", "Helle Kontur an den Kanten der Körper", 0.6, 0.0, 1.0, 0.05));

    /**
     * Built once in the constructor; resolve() and the settings UI both use this same list.
     */
    private final List<EntityCategory> categories;

    /** Zwei unabhängig wandernde Phasen - daraus ergibt sich das Fließen. */
    private float phaseA;
    private float phaseB;
    /**
     * A value of 0 means no frame has been seen yet, so the first onFrame gets dt = 0 and leaves
     * the phases where they are.
     */
    private long lastFrameNanos;

    public ChamsModule() {
        super("Chams", "Überzieht Entities mit einem fließenden Zwei-Farben-Muster", Category.RENDER);
        instance = this;

        categories = EntityCategories.create(this, "Opacity", "Deckkraft der Chams", 0.75, true);
    }

    public static ChamsModule getInstance() {
        return instance;
    }

    /** The entity's style, or null = no Chams. */
    public EntityCategory resolve(Entity entity) {
        return EntityCategories.resolve(categories, entity);
    }

    @Override
    public void onFrame() {
        long now = System.nanoTime();
        // The frame interval advances the animation instead of the framerate –
        // the flow feels the same at 60 FPS and at 300 FPS.
        double dt = lastFrameNanos == 0 ? 0 : Math.min((now - lastFrameNanos) / 1.0E9, 0.25);
        // Because of the 0.25 s cap, a 2 s stall advances the animation as if only 0.25 s had
        // passed, so the pattern does not jump after a hitch.
        lastFrameNanos = now;

        // Example: at 60 FPS dt is about 0.0167 s; at speed 1.0 phaseA grows by about 0.0058 rad
        // per frame.
        double step = dt * speed.getValue().doubleValue();
        // Different rates for the two phases so the pattern does not visibly repeat.
        phaseA = (float) ((phaseA + step * 0.35) % TAU);
        // At speed 1.0, phaseA completes a cycle in about 17.95 s (TAU / 0.35) and phaseB in about
        // 27.3 s (TAU / 0.23).
        phaseB = (float) ((phaseB + step * 0.23) % TAU);
    }

    public boolean includeSelf() {
        return self.getValue();
    }

    public float getPhaseA() {
        return phaseA;
    }

    public float getPhaseB() {
        return phaseB;
    }

    public float getScale() {
        return scale.getValue().floatValue();
    }

    public float getWarp() {
        return warp.getValue().floatValue();
    }

    public float getRimGlow() {
        return rimGlow.getValue().floatValue();
    }

    @Override
    public void buildSettings(SettingsBuilder b) {
        buildGeneralSettings(b);
        b.section("Darstellung");
        b.toggle(self);
        b.section("Muster");
        b.slider(speed);
        b.slider(scale);
        b.slider(warp);
        b.slider(rimGlow);
        EntityCategories.buildSettings(b, categories, "Deckkraft");
    }
}
