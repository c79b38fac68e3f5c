// Stand-in for net.minecraft.client.gui.components.AbstractSliderButton (game API; not the real code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }
}
