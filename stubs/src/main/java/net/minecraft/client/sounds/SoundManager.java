// Stand-in for net.minecraft.client.sounds.SoundManager (game/loader API; not the real code).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

/** Plays sounds; the stand-in keeps what was played. */
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
    }
}
