// Stand-in for net.minecraft.client.gui.components.LogoRenderer (game API; not the real code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class LogoRenderer {
    public void extractRenderState(GuiGraphicsExtractor graphics, int screenWidth, float alpha) {
    }
}
