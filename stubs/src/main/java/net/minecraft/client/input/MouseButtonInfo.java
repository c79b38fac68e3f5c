// Stand-in for net.minecraft.client.input.MouseButtonInfo (game/loader API; not the real code).
package net.minecraft.client.input;

/** A mouse button and the modifiers held with it. */
public record MouseButtonInfo(int button, int modifiers) {
}
