// Stand-in for net.minecraft.world.level.chunk.LevelChunk (game/loader API; not the real code).
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A view of one chunk column of a level. */
public class LevelChunk {
	private final Level level;
	private final ChunkPos pos;

	public LevelChunk(Level level, ChunkPos pos) {
		this.level = level;
		this.pos = pos;
	}

	/** The block entities inside this chunk. */
	public Map<BlockPos, BlockEntity> getBlockEntities() {
		Map<BlockPos, BlockEntity> out = new LinkedHashMap<>();
		level.getBlockEntities().forEach((p, be) -> {
			if (ChunkPos.containing(p).equals(pos)) out.put(p, be);
		});
		return out;
	}
}
