// Stand-in for net.minecraft.network.chat.Style (game/loader API; not the real code).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Text style: colour, bold, italic, shadow, font. Immutable. */
public final class Style {
	public static final Style EMPTY = new Style(null, false, false, true, null);
	private final Integer color;
	private final boolean bold;
	private final boolean italic;
	private final boolean shadow;
	private final FontDescription font;

	private Style(Integer color, boolean bold, boolean italic, boolean shadow, FontDescription font) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.shadow = shadow;
		this.font = font;
	}

	/** RGB colour or null. */
	public Integer getColor() { return color; }
	public boolean hasShadow() { return shadow; }

	public Style withColor(Integer rgb) { return new Style(rgb, bold, italic, shadow, font); }
	public Style withBold(boolean b) { return new Style(color, b, italic, shadow, font); }
	public Style withItalic(boolean i) { return new Style(color, bold, i, shadow, font); }
	public Style withoutShadow() { return new Style(color, bold, italic, false, font); }
	public Style withFont(FontDescription f) { return new Style(color, bold, italic, shadow, f); }

	public Style applyFormat(ChatFormatting f) {
		return switch (f) {
			case BOLD -> withBold(true);
			case ITALIC -> withItalic(true);
			case RESET -> EMPTY;
			default -> withColor(f.getColor());
		};
	}
}
