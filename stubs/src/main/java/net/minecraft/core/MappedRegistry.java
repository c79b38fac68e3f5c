// Stand-in for net.minecraft.core.MappedRegistry (game/loader API; not the real code).
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** Registry in registration order. */
public class MappedRegistry<T> implements Registry<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> ids = new IdentityHashMap<>();

	/**
	 * A repeated id silently replaces its value here, and the old value keeps its entry in ids;
	 * the game throws on a duplicate key.
	 */
	public void register(Identifier id, T value) {
		byId.put(id, value);
		ids.put(value, id);
	}

	@Override public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
	@Override public Identifier getKey(T value) { return ids.get(value); }
	@Override public T getValue(Identifier id) { return byId.get(id); }
	@Override public Stream<T> stream() { return byId.values().stream(); }
	@Override public int size() { return byId.size(); }
	@Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
