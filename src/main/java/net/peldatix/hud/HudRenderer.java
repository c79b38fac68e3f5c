/*
 * Hooks the HUD into the platform's HUD element registry. Each frame it opens one overlay pass, in
 * which the HUD elements are drawn first and then the notifications.
 */
package net.peldatix.hud;

import net.peldatix.gui.GuiLayout;
import net.peldatix.gui.render.Ui;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudRenderer implements net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement {

    private HudRenderer() {
    }

    public static void register() {
        // addLast: HUD-Module malen ueber dem Vanilla-HUD.
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("c7557client", "hud"), new HudRenderer());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        Minecraft client = Minecraft.getInstance();
        // Without a player, or with neither enabled elements nor notifications, no overlay pass is
        // opened at all.
        if (client.player == null || (HudManager.enabled().isEmpty() && Notifications.isEmpty())) return;

        // Skalierung ueber Ui mit der aufgeloesten UI-Skala.
        Ui.beginOverlay(context, GuiLayout.resolveUiScale());
        // Notifications are drawn after the elements, so they appear on top. Ui.end() closes the
        // pass opened above.
        HudManager.renderAll();
        Notifications.render();
        Ui.end();
    }
}
