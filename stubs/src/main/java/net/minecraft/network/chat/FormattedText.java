// Stand-in for net.minecraft.network.chat.FormattedText (game/loader API; not the real code).
package net.minecraft.network.chat;

/** Text that can be read as a plain string. */
public interface FormattedText {
	String getString();
}
