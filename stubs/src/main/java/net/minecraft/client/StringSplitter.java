// Stand-in for net.minecraft.client.StringSplitter (game/loader API; not the real code).
package net.minecraft.client;

import net.minecraft.network.chat.FormattedText;

/** Measures text with a fixed advance per character. */
public class StringSplitter {
    private final float advance;

    public StringSplitter(float advance) {
        this.advance = advance;
    }

    public float stringWidth(String text) {
        return text.length() * advance;
    }

    public float stringWidth(FormattedText text) {
        return stringWidth(text.getString());
    }
}
