// Stand-in for net.minecraft.world.InteractionResult (game/loader API; not the real code).
package net.minecraft.world;

/** Outcome of an interaction; the first non-PASS answer wins. */
public sealed interface InteractionResult {
	Fail FAIL = new Fail();
	Pass PASS = new Pass();

	record Fail() implements InteractionResult {
	}

	record Pass() implements InteractionResult {
	}
}
