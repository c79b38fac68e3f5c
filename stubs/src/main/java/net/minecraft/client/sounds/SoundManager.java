// Stand-in for net.minecraft.client.sounds.SoundManager (game/loader API; not the real code).
package net.minecraft.client.sounds;

/** Plays sounds. */
public class SoundManager {
}
