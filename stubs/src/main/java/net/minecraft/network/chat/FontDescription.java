// Stand-in for net.minecraft.network.chat.FontDescription (game/loader API; not the real code).
package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

/** Which font a text uses. */
public interface FontDescription {
	FontDescription DEFAULT = new Resource(Identifier.withDefaultNamespace("default"));

	/** A font given by its resource id. */
	record Resource(Identifier id) implements FontDescription {}
}
