/*
 * Moves a float toward a target by an exponential step scaled by the frame delta, so easing speed
 * stays the same at any frame rate.
 */
package net.peldatix.gui.render;

/** Ein animierter Wert mit frameratenunabhaengigem Einschwingen. */
public final class Anim {

    private float value;

    public Anim(float initial) {
        this.value = initial;
    }

    public Anim(boolean active) {
        this(active ? 1f : 0f);
    }

    public float update(float target, float speed) {
        value += (target - value) * (1f - (float) Math.exp(-speed * Ui.delta()));
        // Snaps within 0.002 so the value reaches the target exactly.
        if (Math.abs(target - value) < 0.002f) value = target;
        return value;
    }

    public float update(boolean active) {
        return update(active ? 1f : 0f, 18f);
    }

    public float value() {
        return value;
    }
}
