// Stand-in for net.minecraft.client.gui.components.ChatComponent (game/loader API; not the real code).
package net.minecraft.client.gui.components;

import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

/** The chat HUD: prints each line as {@code [Chat] <text>}. */
public class ChatComponent {
    public void addClientSystemMessage(Component message) {
        add(message);
    }

    public void addServerSystemMessage(Component message) {
        add(message);
    }

    public void addPlayerMessage(Component message, MessageSignature signature, GuiMessageTag tag) {
        add(message);
    }

    private void add(Component message) {
        System.out.println("[Chat] " + message.getString());
    }
}
