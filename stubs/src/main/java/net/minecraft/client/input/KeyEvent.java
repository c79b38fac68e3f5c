// Stand-in for net.minecraft.client.input.KeyEvent (game/loader API; not the real code).
package net.minecraft.client.input;

/** A key press: key code, scancode and modifiers. */
public record KeyEvent(int key, int scancode, int modifiers) {
}
