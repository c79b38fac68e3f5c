package net.peldatix.module.modules.render;

import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.module.modules.movement.FreecamModule;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * Freelook: Kamera in der Third Person frei drehen, ohne dass der Spieler
 * sich mitdreht. Beim Einschalten wird automatisch in die Third-Person
 * gewechselt (Rueckansicht) und beim Ausschalten die vorherige
 * Perspektive wiederhergestellt.
 * <p>
 * Blickrichtung bleibt dabei unveraendert.
 */
public class FreelookModule extends Module {

    private static FreelookModule instance;

    private final NumberSetting sensitivity = register(new NumberSetting(
            "Sensitivity", "Multiplikator auf die normale Mausempfindlichkeit",
            1.0, 0.1, 3.0, 0.05));

    /** Freie Kamera-Ausrichtung (Grad), rein visuell. */
    private float cameraYRot;
    private float cameraXRot;

    private CameraType previousCameraType;

    public FreelookModule() {
        super("Freelook", "Kamera in Third Person frei drehen, ohne die Blickrichtung zu ändern",
                Category.RENDER, GLFW.GLFW_KEY_LEFT_ALT);
        instance = this;
    }

    public static FreelookModule getInstance() {
        return instance;
    }

    @Override
    public boolean isRestorableOnStartup() {
        // Nur bewusst durch den Spieler startbar.
        return false;
    }

    @Override
    protected void onEnable() {
        Minecraft client = Minecraft.getInstance();
        // Freelook und Freecam schließen sich aus.
        FreecamModule freecam = FreecamModule.getInstance();
        // Freecam is switched off before this module saves and changes the perspective.
        if (freecam != null && freecam.isEnabled()) {
            freecam.setEnabled(false);
        }
        // Kamera startet in der aktuellen Blickrichtung.
        if (client.player != null) {
            cameraYRot = client.player.getYRot();
            cameraXRot = client.player.getXRot();
        }
        // Saved before switching so onDisable can restore it. onDisable clears it, so a second
        // disable leaves the perspective alone.
        previousCameraType = client.options.getCameraType();
        // Third-Person: Rueckansicht, damit die frei drehbare Kamera nutzbar ist.
        client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
    }

    @Override
    protected void onDisable() {
        Minecraft client = Minecraft.getInstance();
        // Vorherige Perspektive wiederherstellen.
        if (previousCameraType != null) {
            client.options.setCameraType(previousCameraType);
            previousCameraType = null;
        }
    }

    /** True, wenn das Modul eingeschaltet ist und ein Spieler existiert. */
    public boolean isActive() {
        // A player is required because the camera angles are only seeded from one in onEnable.
        return isEnabled() && Minecraft.getInstance().player != null;
    }

    /** Turn aus der Maus anwenden (in Grad). */
    public void turn(double deltaYRot, double deltaXRot) {
        // With sensitivity 1.0, a mouse delta of 10 turns the camera 1.5 degrees; at the 3.0
        // maximum it turns 4.5 degrees.
        double factor = 0.15 * sensitivity.getValue().doubleValue();
        cameraYRot += (float) (deltaYRot * factor);
        // Pitch is clamped to -90..90 degrees, but yaw just accumulates and is never wrapped.
        cameraXRot = Mth.clamp(cameraXRot + (float) (deltaXRot * factor), -90.0F, 90.0F);
    }

    public float getCameraYRot() {
        return cameraYRot;
    }

    public float getCameraXRot() {
        return cameraXRot;
    }
}
