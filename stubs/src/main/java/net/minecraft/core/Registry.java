// Stand-in for net.minecraft.core.Registry (game/loader API; not the real code).
package net.minecraft.core;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** Id to value table. */
public interface Registry<T> extends Iterable<T> {
	Set<Identifier> keySet();

	/** Id of a value, null if not registered. */
	Identifier getKey(T value);

	/** Value for an id, null if none. */
	T getValue(Identifier id);

	Stream<T> stream();

	int size();

	static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		((MappedRegistry<V>) registry).register(id, value);
		return value;
	}

	static <V, T extends V> T register(Registry<V> registry, String id, T value) {
		return register(registry, Identifier.withDefaultNamespace(id), value);
	}
}
