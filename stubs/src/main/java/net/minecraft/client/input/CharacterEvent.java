// Stand-in for net.minecraft.client.input.CharacterEvent (game/loader API; not the real code).
package net.minecraft.client.input;

/** A typed character. */
public record CharacterEvent(int codepoint) {
}
