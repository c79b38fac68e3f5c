// Stand-in for net.minecraft.world.item.ExperienceBottleItem (game/loader API; not the real code).
package net.minecraft.world.item;

/** ExperienceBottle item kind. */
public class ExperienceBottleItem extends Item {
	public ExperienceBottleItem(Properties properties) {
		super(properties);
	}
}
