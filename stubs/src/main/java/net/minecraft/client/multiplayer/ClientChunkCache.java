// Stand-in for net.minecraft.client.multiplayer.ClientChunkCache (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** Chunks of the client world; the stand-in has every chunk loaded. */
public class ClientChunkCache {
    private final ClientLevel level;

    public ClientChunkCache(ClientLevel level) {
        this.level = level;
    }

    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
        return level.getChunk(x, z);
    }
}
