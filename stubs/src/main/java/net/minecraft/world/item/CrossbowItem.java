// Stand-in for net.minecraft.world.item.CrossbowItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** Crossbow item kind. */
public class CrossbowItem extends Item {
	public CrossbowItem(Properties properties) {
		super(properties.useAnimation(ItemUseAnimation.CROSSBOW));
	}
}
