// Stand-in for net.minecraft.client.renderer.state.gui.GuiRenderState (game/loader API; not the real code).
package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;
import java.util.List;

/** GUI elements submitted for the frame. */
public class GuiRenderState {
    public final List<GuiElementRenderState> elements = new ArrayList<>();

    public void addGuiElement(GuiElementRenderState element) {
        elements.add(element);
    }
}
