// Stand-in for net.minecraft.client.sounds.SoundEngine (game/loader API; not the real code).
package net.minecraft.client.sounds;

/** Starts the sounds the sound manager plays. */
public class SoundEngine {
    /** Whether a sound was started. */
    public enum PlayResult {
        NOT_STARTED
    }
}
