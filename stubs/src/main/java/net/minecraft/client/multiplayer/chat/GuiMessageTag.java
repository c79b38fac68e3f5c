// Stand-in for net.minecraft.client.multiplayer.chat.GuiMessageTag (game API; not the real code).
package net.minecraft.client.multiplayer.chat;

/** The marker beside a chat line; the stand-in shows none. */
public final class GuiMessageTag {
}
