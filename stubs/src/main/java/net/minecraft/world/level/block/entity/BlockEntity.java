// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (game/loader API; not the real code).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Extra data of a placed block. */
public abstract class BlockEntity {
	private final BlockPos pos;
	private BlockState state;

	protected BlockEntity(BlockPos pos, BlockState state) {
		this.pos = pos;
		this.state = state;
	}

	public BlockPos getBlockPos() { return pos; }

	public BlockState getBlockState() { return state; }

	public void setBlockState(BlockState state) { this.state = state; }
}
