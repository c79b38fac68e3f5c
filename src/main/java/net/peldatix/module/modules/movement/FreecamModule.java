package net.peldatix.module.modules.movement;

import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.module.modules.render.FreelookModule;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Freecam: löst die Kamera vom Spieler. Sie startet an seinen Augen, fliegt mit den
 * Bewegungstasten und dreht sich mit der Maus; der Spieler bleibt stehen.
 */
public class FreecamModule extends Module {

    private static FreecamModule instance;

    private final NumberSetting speed = register(new NumberSetting(
            "Tempo", "Fluggeschwindigkeit in Blöcken pro Tick", 1.0, 0.1, 5.0, 0.1));

    /** Camera position this tick and last tick, for interpolation. */
    private Vec3 position = Vec3.ZERO;
    private Vec3 previous = Vec3.ZERO;
    private float yRot;
    private float xRot;

    public FreecamModule() {
        super("Freecam", "Kamera frei durch die Welt bewegen, der Spieler bleibt stehen", Category.MOVEMENT);
        instance = this;
    }

    public static FreecamModule getInstance() {
        return instance;
    }

    @Override
    public boolean isRestorableOnStartup() {
        // Nur bewusst durch den Spieler startbar.
        return false;
    }

    @Override
    protected void onEnable() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            setEnabledQuietly(false);
            return;
        }
        // Freecam und Freelook schließen sich aus.
        FreelookModule freelook = FreelookModule.getInstance();
        if (freelook != null && freelook.isEnabled()) {
            freelook.setEnabled(false);
        }
        position = mc.player.getEyePosition(1.0F);
        previous = position;
        yRot = mc.player.getYRot();
        xRot = mc.player.getXRot();
    }

    @Override
    public void onTick() {
        previous = position;
        Options o = Minecraft.getInstance().options;
        double forward = axis(o.keyUp.isDown(), o.keyDown.isDown());
        double strafe = axis(o.keyLeft.isDown(), o.keyRight.isDown());
        double up = axis(o.keyJump.isDown(), o.keyShift.isDown());
        double len = Math.sqrt(forward * forward + strafe * strafe);
        if (len > 1.0) {
            forward /= len;
            strafe /= len;
        }
        // Same axes as vanilla walking: yaw 0 looks along +Z and left is +X.
        double sin = Math.sin(Math.toRadians(yRot));
        double cos = Math.cos(Math.toRadians(yRot));
        double s = speed.getValue();
        position = position.add((strafe * cos - forward * sin) * s, up * s, (forward * cos + strafe * sin) * s);
    }

    private static double axis(boolean positive, boolean negative) {
        return (positive ? 1 : 0) - (negative ? 1 : 0);
    }

    /** True, wenn das Modul an ist und ein Spieler existiert. */
    public boolean isActive() {
        return isEnabled() && Minecraft.getInstance().player != null;
    }

    /** Turn aus der Maus anwenden (wie beim Spieler, Faktor 0.15). */
    public void turn(double deltaYRot, double deltaXRot) {
        yRot += (float) (deltaYRot * 0.15);
        xRot = Mth.clamp(xRot + (float) (deltaXRot * 0.15), -90.0F, 90.0F);
    }

    /** Kameraposition, zwischen den Ticks interpoliert. */
    public Vec3 getCameraPosition(float partialTick) {
        return previous.add(position.subtract(previous).scale(partialTick));
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }
}
