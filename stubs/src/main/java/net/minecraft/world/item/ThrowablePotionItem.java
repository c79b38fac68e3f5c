// Stand-in for net.minecraft.world.item.ThrowablePotionItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** ThrowablePotion item kind. */
public class ThrowablePotionItem extends Item {
	public ThrowablePotionItem(Properties properties) {
		super(properties);
	}
}
