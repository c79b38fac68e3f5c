// Stand-in for net.minecraft.world.inventory.ContainerInput (game/loader API; not the real code).
package net.minecraft.world.inventory;

/** Kinds of container clicks. */
public enum ContainerInput {
	PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL
}
