// Stand-in for net.minecraft.tags.TagKey (game/loader API; not the real code).
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

/** Name of a tag in a registry. */
public record TagKey<T>(Identifier registry, Identifier location) {
	public static <T> TagKey<T> create(String registry, String path) {
		return new TagKey<>(Identifier.withDefaultNamespace(registry), Identifier.withDefaultNamespace(path));
	}
}
