// Stand-in for net.minecraft.client.gui.components.ChatComponent (game/loader API; not the real code).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

/** The chat HUD: keeps the lines and prints each one as {@code [Chat] <text>}. */
public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) {
        messages.add(message);
        System.out.println("[Chat] " + message.getString());
    }
}
