// Stand-in for net.minecraft.world.item.BlockItem (game/loader API; not the real code).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/** Item that places a block. */
public class BlockItem extends Item {
	/** Item of each block. */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() { return block; }

	@Override
	public String getDescriptionId() { return block.getDescriptionId(); }
}
