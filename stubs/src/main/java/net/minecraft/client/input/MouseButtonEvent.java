// Stand-in for net.minecraft.client.input.MouseButtonEvent (game/loader API; not the real code).
package net.minecraft.client.input;

/** A mouse button pressed or released at a GUI position. */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() {
        return buttonInfo.button();
    }
}
