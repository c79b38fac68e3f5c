// Stand-in for net.minecraft.client.resources.sounds.SoundInstance (game/loader API; not the real code).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

/** A sound to play. */
public interface SoundInstance {
    Identifier getIdentifier();
}
