// Stand-in for net.minecraft.client.MouseHandler (game API; not the real code).
package net.minecraft.client;

public class MouseHandler {
    private void onScroll(long window, double xOffset, double yOffset) {
    }

    private void turnPlayer(double movementTime) {
    }
}
