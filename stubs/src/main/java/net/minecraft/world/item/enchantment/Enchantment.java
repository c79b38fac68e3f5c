// Stand-in for net.minecraft.world.item.enchantment.Enchantment (game/loader API; not the real code).
package net.minecraft.world.item.enchantment;


/** An enchantment kind. */
public class Enchantment {
	private final String descriptionId;
	private final int maxLevel;

	public Enchantment(String descriptionId, int maxLevel) {
		this.descriptionId = descriptionId;
		this.maxLevel = maxLevel;
	}
}
