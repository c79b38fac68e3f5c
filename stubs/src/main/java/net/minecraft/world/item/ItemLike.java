// Stand-in for net.minecraft.world.item.ItemLike (game/loader API; not the real code).
package net.minecraft.world.item;

/** Something that stands for an item. */
public interface ItemLike {
	Item asItem();
}
