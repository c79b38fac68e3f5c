// Stand-in for net.minecraft.world.level.chunk.status.ChunkStatus (game/loader API; not the real code).
package net.minecraft.world.level.chunk.status;

/** Load stage of a chunk. */
public final class ChunkStatus {
	public static final ChunkStatus EMPTY = new ChunkStatus();
	public static final ChunkStatus FULL = new ChunkStatus();

	private ChunkStatus() {}
}
