// Stand-in for net.minecraft.sounds.SoundEvent (game/loader API; not the real code).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A sound id. */
public record SoundEvent(Identifier location) {
	public static SoundEvent createVariableRangeEvent(Identifier location) {
		return new SoundEvent(location);
	}
}
