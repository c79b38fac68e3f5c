// Stand-in for net.minecraft.world.InteractionResult (game/loader API; not the real code).
package net.minecraft.world;

/** Outcome of an interaction; the first non-PASS answer wins. */
public enum InteractionResult {
	SUCCESS, PASS, FAIL
}
