// Stand-in for net.minecraft.client.gui.Hud (game/loader API; not the real code).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

/** The in-game HUD (reached as {@code gui.hud}); holds the chat. */
public class Hud {
    private final ChatComponent chat = new ChatComponent();

    public Hud(Minecraft minecraft) {
    }

    public ChatComponent getChat() {
        return chat;
    }
}
