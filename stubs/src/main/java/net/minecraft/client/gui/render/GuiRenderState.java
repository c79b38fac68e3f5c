// Stand-in for net.minecraft.client.gui.render.GuiRenderState (game/loader API; not the real code).
package net.minecraft.client.gui.render;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

/** GUI elements submitted for the frame. */
public class GuiRenderState {
    public final List<GuiElementRenderState> elements = new ArrayList<>();

    public void addGuiElement(GuiElementRenderState element) {
        elements.add(element);
    }
}
