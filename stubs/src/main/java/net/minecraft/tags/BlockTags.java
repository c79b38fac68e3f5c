// Stand-in for net.minecraft.tags.BlockTags (game/loader API; not the real code).
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/** Block tags (which tool mines a block). */
public final class BlockTags {
	public static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.create("block", "mineable/pickaxe");
	public static final TagKey<Block> MINEABLE_WITH_AXE = TagKey.create("block", "mineable/axe");
	public static final TagKey<Block> MINEABLE_WITH_SHOVEL = TagKey.create("block", "mineable/shovel");
}
