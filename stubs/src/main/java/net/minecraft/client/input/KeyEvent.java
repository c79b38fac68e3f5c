// Stand-in for net.minecraft.client.input.KeyEvent (game/loader API; not the real code).
package net.minecraft.client.input;

/** A key press: the scancode (the physical key), the layout's keycode and SDL modifier bits. */
public record KeyEvent(int key, int keycode, int modifiers) {
}
