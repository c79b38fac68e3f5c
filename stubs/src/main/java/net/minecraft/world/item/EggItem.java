// Stand-in for net.minecraft.world.item.EggItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** Egg item kind. */
public class EggItem extends Item {
	public EggItem(Properties properties) {
		super(properties);
	}
}
