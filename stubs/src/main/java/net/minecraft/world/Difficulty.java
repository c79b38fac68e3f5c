// Stand-in for net.minecraft.world.Difficulty (game/loader API; not the real code).
package net.minecraft.world;

/** Game difficulty. */
public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD
}
