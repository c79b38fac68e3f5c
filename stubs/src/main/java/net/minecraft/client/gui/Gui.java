// Stand-in for net.minecraft.client.gui.Gui (game/loader API; not the real code).
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.Identifier;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;

/** The in-game HUD; holds the open screen and the chat. */
public class Gui {
    private final Minecraft minecraft;
    private final ChatComponent chat = new ChatComponent();
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Closes the open screen (removed()) and opens the new one at the GUI size of the window. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) {
            Window window = minecraft.getWindow();
            screen.init(minecraft, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public ChatComponent getChat() {
        return chat;
    }

    // Mixin targets; the stand-in draws no HUD parts.
    private void extractTextureOverlay(GuiGraphicsExtractor graphics, Identifier texture, float alpha) {
    }

    private void extractScoreboardSidebar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
    }

    private void extractEffects(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
    }

    private void extractOverlayMessage(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
    }
}
