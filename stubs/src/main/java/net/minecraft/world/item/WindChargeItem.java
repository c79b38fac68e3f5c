// Stand-in for net.minecraft.world.item.WindChargeItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** WindCharge item kind. */
public class WindChargeItem extends Item {
	public WindChargeItem(Properties properties) {
		super(properties);
	}
}
