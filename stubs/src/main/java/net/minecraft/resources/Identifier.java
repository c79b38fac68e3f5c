// Stand-in for net.minecraft.resources.Identifier (game/loader API; not the real code).
package net.minecraft.resources;

import java.util.Objects;

/** A namespaced id such as {@code minecraft:stone}. */
public final class Identifier implements Comparable<Identifier> {
	public static final String DEFAULT_NAMESPACE = "minecraft";
	private final String namespace;
	private final String path;

	private Identifier(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/**
	 * Neither this factory nor parse checks the characters of the namespace or path in this stub;
	 * the game throws on invalid ones.
	 */
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public static Identifier withDefaultNamespace(String path) {
		return new Identifier(DEFAULT_NAMESPACE, path);
	}

	/** "ns:path" or a bare path in the default namespace. */
	public static Identifier parse(String id) {
		int i = id.indexOf(':');
		return i < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, i), id.substring(i + 1));
	}

	public String getNamespace() { return namespace; }

	public String getPath() { return path; }

	public String toLanguageKey(String prefix) {
		return prefix + "." + namespace + "." + path.replace('/', '.');
	}

	public String toDebugFileName() {
		return toString().replace('/', '_').replace(':', '_');
	}

	@Override
	public String toString() { return namespace + ":" + path; }

	@Override
	public boolean equals(Object o) {
		return o instanceof Identifier id && namespace.equals(id.namespace) && path.equals(id.path);
	}

	@Override
	public int hashCode() { return Objects.hash(namespace, path); }

	@Override
	public int compareTo(Identifier o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}
}
