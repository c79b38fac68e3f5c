// Stand-in for net.minecraft.world.item.TridentItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** Trident item kind. */
public class TridentItem extends Item {
	public TridentItem(Properties properties) {
		super(properties.useAnimation(ItemUseAnimation.TRIDENT));
	}
}
