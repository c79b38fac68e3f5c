// Stand-in for net.minecraft.world.item.ItemUseAnimation (game/loader API; not the real code).
package net.minecraft.world.item;

/** How an item is used. */
public enum ItemUseAnimation {
	NONE, EAT, DRINK, BLOCK, BOW, TRIDENT, CROSSBOW, SPEAR
}
