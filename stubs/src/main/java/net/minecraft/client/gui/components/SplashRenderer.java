// Stand-in for net.minecraft.client.gui.components.SplashRenderer (game API; not the real code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class SplashRenderer {
    public void extractRenderState(GuiGraphicsExtractor graphics, int screenWidth, Font font, float alpha) {
    }
}
