// Stand-in for net.minecraft.client.gui.components.BossHealthOverlay (game API; not the real code).
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class BossHealthOverlay {
    final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

    /**
     * Draws no bars here, unlike the game's overlay.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        for (LerpingBossEvent event : events.values()) {
            event.getName();
        }
    }
}
