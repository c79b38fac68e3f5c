// Stand-in for net.minecraft.client.gui.screens.Screen (game/loader API; not the real code).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A full-window GUI screen. */
public class Screen {
    public int width;
    public int height;
    protected final Minecraft minecraft;
    protected final Font font;
    private final Component title;

    protected Screen(Component title) {
        this.minecraft = Minecraft.getInstance();
        this.font = minecraft.font;
        this.title = title;
    }

    /** Opens the screen at the given GUI size. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        return false;
    }

    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        return false;
    }

    /** Escape closes the screen. */
    public boolean keyPressed(KeyEvent event) {
        // Closes on Escape with no shouldCloseOnEsc check and no Tab or arrow-key focus
        // navigation, both of which the game's screen has.
        if (event.key() == InputConstants.KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(CharacterEvent event) {
        return false;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    public void removed() {
    }

    public boolean isAllowedInPortal() {
        return false;
    }
}
