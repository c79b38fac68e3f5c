// Stand-in for net.minecraft.client.gui.screens.inventory.InventoryScreen (game/loader API; not the real code).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

/** The player inventory screen; here only the entity preview helper (draws nothing). */
public class InventoryScreen {
    public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1,
                                                           int scale, float yOffset, float mouseX, float mouseY,
                                                           LivingEntity entity) {
    }
}
