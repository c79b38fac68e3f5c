// Stand-in for net.minecraft.world.level.ChunkPos (game/loader API; not the real code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** Position of a 16x16 chunk column. */
public record ChunkPos(int x, int z) {
	public static ChunkPos containing(BlockPos pos) {
		return new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4);
	}
}
