// Stand-in for net.minecraft.client.multiplayer.ClientLevel (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

import net.minecraft.core.particles.ParticleOptions;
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

    // The stand-in shows no particles.
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
    }
}
