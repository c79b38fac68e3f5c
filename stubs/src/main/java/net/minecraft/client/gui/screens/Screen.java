// Stand-in for net.minecraft.client.gui.screens.Screen (game/loader API; not the real code).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** A full-window GUI screen. */
public class Screen {
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Opens the screen at the given GUI size. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean mouseClicked(double x, double y, int button) {
        return false;
    }

    public boolean mouseReleased(double x, double y, int button) {
        return false;
    }

    public boolean mouseDragged(double x, double y, int button, double dragX, double dragY) {
        return false;
    }

    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        return false;
    }

    /** Escape closes the screen. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(char c, int modifiers) {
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

    /** Mixin target: the menu background. */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }
}
