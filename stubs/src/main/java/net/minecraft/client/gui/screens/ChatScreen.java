// Stand-in for net.minecraft.client.gui.screens.ChatScreen (game API; not the real code).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    protected EditBox input = new EditBox();

    public ChatScreen() {
        super(Component.literal("Chat"));
    }

    private void onEdited(String value) {
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
