// Stand-in for net.minecraft.sounds.SoundSource (game/loader API; not the real code).
package net.minecraft.sounds;

/** Volume categories. */
public enum SoundSource {
	MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
