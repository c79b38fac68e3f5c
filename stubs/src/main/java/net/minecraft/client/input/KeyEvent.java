// Stand-in for net.minecraft.client.input.KeyEvent (game/loader API; not the real code).
package net.minecraft.client.input;

/** A key press: key, keycode and modifiers. */
public record KeyEvent(int key, int keycode, int modifiers) {
}
