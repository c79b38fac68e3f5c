// Stand-in for net.minecraft.world.level.block.ShulkerBoxBlock (game/loader API; not the real code).
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

/** Shulker box, plain or dyed. */
public class ShulkerBoxBlock extends Block {
	private final DyeColor color;

	public ShulkerBoxBlock(DyeColor color, Properties properties) {
		super(properties);
		this.color = color;
	}

	/** Dye colour, null for the plain box. */
	public DyeColor getColor() { return color; }
}
