// Stand-in for net.minecraft.world.item.component.Tool (game/loader API; not the real code).
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Mining tool: speed on blocks with the tag, 1 on others. */
public record Tool(TagKey<Block> mineable, float speed) {
	public float getMiningSpeed(BlockState state) {
		return state.is(mineable) ? speed : 1f;
	}
}
