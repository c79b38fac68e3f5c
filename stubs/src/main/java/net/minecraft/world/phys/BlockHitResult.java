// Stand-in for net.minecraft.world.phys.BlockHitResult (game/loader API; not the real code).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A block hit (or a miss). */
public class BlockHitResult extends HitResult {
	private final Direction direction;
	private final BlockPos blockPos;
	private final boolean miss;

	/**
	 * The inside flag is ignored here, unlike the game's class, which keeps it for isInside.
	 */
	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
		this(false, location, direction, blockPos);
	}

	private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos blockPos) {
		super(location);
		this.miss = miss;
		this.direction = direction;
		this.blockPos = blockPos;
	}

	public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
		return new BlockHitResult(true, location, direction, pos);
	}

	public Direction getDirection() { return direction; }

	public BlockPos getBlockPos() { return blockPos; }

	@Override
	public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
