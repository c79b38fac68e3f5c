// Stand-in for net.minecraft.world.InteractionHand (game/loader API; not the real code).
package net.minecraft.world;

/** Main or off hand. */
public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
