// Stand-in for net.minecraft.world.item.SnowballItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** Snowball item kind. */
public class SnowballItem extends Item {
	public SnowballItem(Properties properties) {
		super(properties);
	}
}
