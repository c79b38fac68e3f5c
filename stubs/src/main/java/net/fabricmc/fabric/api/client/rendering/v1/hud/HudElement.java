// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/** One HUD layer, drawn each frame. */
@FunctionalInterface
public interface HudElement {
    void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
}
