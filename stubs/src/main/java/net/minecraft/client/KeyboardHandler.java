// Stand-in for net.minecraft.client.KeyboardHandler (game/loader API; not the real code).
package net.minecraft.client;

/** Keyboard side of the client; here only the clipboard. */
public class KeyboardHandler {
    private String clipboard = "";

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String text) {
        clipboard = text == null ? "" : text;
    }
}
