// Stand-in for net.minecraft.world.level.block.Blocks (game/loader API; not the real code).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.material.Fluids;

/** Block kinds, registered in {@link BuiltInRegistries#BLOCK}. */
public final class Blocks {
	/**
	 * Only these blocks are registered in this stub, unlike the game's full block list.
	 */
	public static final Block AIR = register("air", new Block(Block.Properties.of().air()));
	public static final Block STONE = register("stone", new Block(Block.Properties.of().strength(1.5f).tag(BlockTags.MINEABLE_WITH_PICKAXE)));
	public static final Block DIRT = register("dirt", new Block(Block.Properties.of().strength(0.5f).tag(BlockTags.MINEABLE_WITH_SHOVEL)));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(Block.Properties.of().strength(0.6f).tag(BlockTags.MINEABLE_WITH_SHOVEL)));
	public static final Block OAK_LOG = register("oak_log", new Block(Block.Properties.of().strength(2f).tag(BlockTags.MINEABLE_WITH_AXE)));
	public static final Block OBSIDIAN = register("obsidian", new Block(Block.Properties.of().strength(50f).tag(BlockTags.MINEABLE_WITH_PICKAXE)));
	public static final Block CHEST = register("chest", new ChestBlock(Block.Properties.of().strength(2.5f).tag(BlockTags.MINEABLE_WITH_AXE)));
	public static final Block SHULKER_BOX = register("shulker_box", new ShulkerBoxBlock(null, Block.Properties.of().strength(2f).tag(BlockTags.MINEABLE_WITH_PICKAXE)));
	public static final Block RED_SHULKER_BOX = register("red_shulker_box", new ShulkerBoxBlock(DyeColor.RED, Block.Properties.of().strength(2f).tag(BlockTags.MINEABLE_WITH_PICKAXE)));
	/**
	 * Water is a plain Block carrying a fluid here; the game makes it a LiquidBlock.
	 */
	public static final Block WATER = register("water", new Block(Block.Properties.of().strength(100f).liquid(Fluids.WATER)));

	private static Block register(String id, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, id, block);
	}
}
