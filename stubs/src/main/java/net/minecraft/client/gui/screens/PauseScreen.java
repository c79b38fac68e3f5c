// Stand-in for net.minecraft.client.gui.screens.PauseScreen (game/loader API; not the real code).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The in-game menu. */
public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.translatable("menu.game"));
    }
}
