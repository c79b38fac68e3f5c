// Stand-in for net.minecraft.client.gui.screens.ChatScreen (game API; not the real code).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() {
        super(Component.literal("Chat"));
    }
}
