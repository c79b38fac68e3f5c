// Stand-in for net.minecraft.world.item.BowItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** Bow item kind. */
public class BowItem extends Item {
	public BowItem(Properties properties) {
		super(properties.useAnimation(ItemUseAnimation.BOW));
	}
}
