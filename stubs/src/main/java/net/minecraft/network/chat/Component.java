// Stand-in for net.minecraft.network.chat.Component (game/loader API; not the real code).
package net.minecraft.network.chat;


/** A chat/text component. */
public interface Component extends FormattedText {

	/** Mutable copy of this text. */
	MutableComponent copy();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, null);
	}

	/** Without a loaded language the key itself is the text; biome names read as in English. */
	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key, key.startsWith("biome.") ? net.minecraft.util.StringUtil.titleCase(key) : null);
	}

	static MutableComponent translatableWithFallback(String key, String fallback) {
		return new MutableComponent(null, key, fallback);
	}
}
