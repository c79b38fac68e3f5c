// Stand-in for net.minecraft.client.gui.components.AbstractWidget (game/loader API; not the real code).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A GUI widget with bounds, a label and an active flag. */
public abstract class AbstractWidget {
    public boolean active = true;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected float alpha = 1.0f;
    protected boolean isHovered;
    protected Component message;

    protected AbstractWidget() {
    }

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    /**
     * Only the hover flag here; the game's widget also counts keyboard focus.
     */
    public boolean isHoveredOrFocused() {
        return isHovered;
    }
}
