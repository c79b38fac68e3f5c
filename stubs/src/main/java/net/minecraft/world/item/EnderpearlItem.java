// Stand-in for net.minecraft.world.item.EnderpearlItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** Enderpearl item kind. */
public class EnderpearlItem extends Item {
	public EnderpearlItem(Properties properties) {
		super(properties);
	}
}
