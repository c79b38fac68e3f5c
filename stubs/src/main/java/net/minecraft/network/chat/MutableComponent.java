// Stand-in for net.minecraft.network.chat.MutableComponent (game/loader API; not the real code).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** Literal or translatable text with a style and appended siblings. */
public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final String fallback;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, String fallback) {
		this.text = text;
		this.key = key;
		this.fallback = fallback;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String literal) {
		return append(Component.literal(literal));
	}

	public MutableComponent withStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		for (ChatFormatting f : formats) style = style.applyFormat(f);
		return this;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, key, fallback).withStyle(style);
		c.siblings.addAll(siblings);
		return c;
	}

	@Override
	public String getString() {
		// The literal comes first, then the fallback, then the key, so translatable text is never
		// looked up in a loaded language as the game does.
		StringBuilder sb = new StringBuilder(text != null ? text : fallback != null ? fallback : key);
		for (Component c : siblings) sb.append(c.getString());
		return sb.toString();
	}

	@Override
	public String toString() { return getString(); }
}
