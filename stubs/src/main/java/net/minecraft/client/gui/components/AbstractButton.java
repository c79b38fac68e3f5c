// Stand-in for net.minecraft.client.gui.components.AbstractButton (game API; not the real code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public abstract class AbstractButton extends AbstractWidget {
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void extractString(GuiGraphicsExtractor graphics, Font font, int color) {
    }
}
