// Stand-in for net.minecraft.resources.ResourceKey (game/loader API; not the real code).
package net.minecraft.resources;

import java.util.Objects;

/** Key of a registry entry: registry id plus entry id. */
public final class ResourceKey<T> {
	private final Identifier registry;
	private final Identifier identifier;

	private ResourceKey(Identifier registry, Identifier identifier) {
		this.registry = registry;
		this.identifier = identifier;
	}

	public static <T> ResourceKey<T> create(Identifier registry, Identifier identifier) {
		return new ResourceKey<>(registry, identifier);
	}

	public Identifier identifier() { return identifier; }

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceKey<?> k && registry.equals(k.registry) && identifier.equals(k.identifier);
	}

	@Override
	public int hashCode() { return Objects.hash(registry, identifier); }

	@Override
	public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
