// Stand-in for net.minecraft.client.multiplayer.ClientLevel (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

/** The client world; entities, blocks and time live in Level. */
public class ClientLevel extends Level {
    private final ClientChunkCache chunkSource = new ClientChunkCache(this);

    /** Time of day of the overworld clock. */
    public long getOverworldClockTime() {
        return getDayTime();
    }

    public ClientChunkCache getChunkSource() {
        return chunkSource;
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                               float pitch, boolean distanceDelay) {
    }

    // Mixin targets; the stand-in shows no effects.
    public void addDestroyBlockEffect(BlockPos pos, BlockState state) {
    }

    public void addBreakingBlockEffect(BlockPos pos, Direction side) {
    }

    public void createFireworks(double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            List<?> explosions) {
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
    }

    public int getSkyColor(Vec3 pos, float partialTick) {
        return 0xFF78A7FF;
    }
}
