// Stand-in for net.minecraft.client.gui.components.toasts.ToastManager (game API; not the real code).
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ToastManager {
    public void extractRenderState(GuiGraphicsExtractor graphics) {
    }
}
