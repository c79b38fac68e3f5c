package net.peldatix.module.modules.render;

import net.peldatix.module.Category;
import net.peldatix.setting.NumberSetting;

import org.lwjgl.glfw.GLFW;

/**
 * Verkleinert das Sichtfeld, solange die Taste gehalten wird (Hold-Modul),
 * mit weicher Ein-/Auszoom-Animation.
 */
public class ZoomModule extends net.peldatix.module.Module {

    private static ZoomModule instance;

    /**
     * At full zoom the FOV is divided by this value, so 4 gives a quarter of the normal FOV.
     */
    private final NumberSetting zoomStrength = register(new NumberSetting("Zoom Strength", "Stärke des Zooms", 4.0, 1.5, 10.0, 0.5));
    private final NumberSetting transitionTime = register(new NumberSetting("Zoom Speed",
            "Dauer der Ein-/Auszoom-Animation in Sekunden (0 = sofort)", 0.15, 0.0, 1.5, 0.05));

    // Animationsstand: Zeitpunkt des letzten Wechsels + Fortschritt beim Start.
    private long transitionStartMillis = 0L;
    private double transitionStartProgress = 0.0; // 0 = ungezoomt, 1 = voll gezoomt
    private double transitionTargetProgress = 0.0;

    public ZoomModule() {
        super("Zoom", "Reduziert das Sichtfeld beim Aktivieren", Category.RENDER, GLFW.GLFW_KEY_C);
        setHoldMode(true);
        instance = this;
    }

    public static ZoomModule getInstance() {
        return instance;
    }

    /** Zoom ein: Animation zum vollen Zoom starten. */
    @Override
    protected void onEnable() {
        startTransition(1.0);
    }

    /** Zoom aus: Animation zurück starten. */
    @Override
    protected void onDisable() {
        startTransition(0.0);
    }

    private void startTransition(double target) {
        // Starting from the current progress lets a reversal mid-animation continue smoothly
        // instead of jumping.
        transitionStartProgress = getZoomProgress();
        transitionTargetProgress = target;
        transitionStartMillis = System.currentTimeMillis();
    }

    /**
     * Aktueller Zoom-Fortschritt (0..1), kubisch ease-out zum Ziel interpoliert.
     * Mit {@code transitionTime = 0} wird direkt das Ziel geliefert.
     */
    public double getZoomProgress() {
        double duration = transitionTime.getValue();
        if (duration <= 0.0) return transitionTargetProgress;

        double elapsedSeconds = (System.currentTimeMillis() - transitionStartMillis) / 1000.0;
        // t is clamped to 0..1, so the result stays at the target once the duration has passed.
        double t = Math.max(0.0, Math.min(1.0, elapsedSeconds / duration));
        // For example, t = 0.5 gives 1 - 0.125 = 0.875.
        double eased = 1.0 - Math.pow(1.0 - t, 3.0); // ease-out
        return transitionStartProgress + (transitionTargetProgress - transitionStartProgress) * eased;
    }

    /** true, solange der Zoom wirkt oder ausläuft. */
    public boolean isZoomVisible() {
        // This stays true after disabling until the zoom-out animation has nearly reached 0.
        return isEnabled() || getZoomProgress() > 0.0005;
    }

    /** Divisor für das Sichtfeld (die Stärke bei vollem Zoom). */
    public double getZoomDivisor() {
        // Progress 0 gives 1 (unchanged FOV). Strength 4 at progress 0.5 gives 2.5.
        return 1.0 + (zoomStrength.getValue() - 1.0) * getZoomProgress();
    }

    /** Passt die Zoom-Stärke um einen Schritt an. */
    public void adjustZoomStrength(double direction) {
        if (direction == 0.0) return;
        double step = zoomStrength.getStep();
        // Only the sign of direction is used, so each call moves exactly one step.
        zoomStrength.setValue(zoomStrength.getValue() + Math.signum(direction) * step);
    }
}
