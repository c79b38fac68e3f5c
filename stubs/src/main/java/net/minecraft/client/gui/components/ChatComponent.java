// Stand-in for net.minecraft.client.gui.components.ChatComponent (game/loader API; not the real code).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

/** The chat HUD: keeps the lines and prints each one as {@code [Chat] <text>}. */
public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();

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
        messages.add(message);
        System.out.println("[Chat] " + message.getString());
    }
}
