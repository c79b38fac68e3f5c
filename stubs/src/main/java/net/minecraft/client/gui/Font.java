// Stand-in for net.minecraft.client.gui.Font (game/loader API; not the real code).
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;

/** Text metrics: a fixed advance of 6 px per character and a line height of 9 px. */
public class Font {
    public static final int ADVANCE = 6;
    public final int lineHeight = 9;
    private final StringSplitter splitter = new StringSplitter(ADVANCE);

    public StringSplitter getSplitter() {
        return splitter;
    }
}
