// Stand-in for net.minecraft.client.gui.screens.inventory.EffectsInInventory (game API; not the real code).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class EffectsInInventory {
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }
}
