// Stand-in for net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer (game/loader API; not the real code).
package net.minecraft.client.renderer;

/** Draws the first-person hands and held items; here only its type, for the mod's mixin. */
public class FirstPersonHandsAndItemsRenderer {
}
