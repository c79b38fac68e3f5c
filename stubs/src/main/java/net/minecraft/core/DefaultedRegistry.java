// Stand-in for net.minecraft.core.DefaultedRegistry (game/loader API; not the real code).
package net.minecraft.core;

import net.minecraft.resources.Identifier;

/** A registry with a default entry. */
public interface DefaultedRegistry<T> extends Registry<T> {
	@Override
	Identifier getKey(T value);
}
