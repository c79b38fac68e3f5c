/*
 * Registers a HUD element that, while the nametags module is on and a local player exists, draws a
 * rounded name card above every other player whose head point projects onto the screen. For each
 * frame, extractRenderState builds a CameraProjection from this frame's camera and framebuffer
 * size, projects a point above each player's interpolated position, converts the pixel result into
 * UI units and scales the card around that anchor by the module's size before drawCard paints it.
 * Ui.beginOverlay is closed by Ui.end, and each Ui.pushScale by Ui.popTranslate, so the calls must
 * stay paired.
 */
package net.peldatix.module.modules.render.nametags;

import net.peldatix.gui.GuiLayout;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.util.CameraProjection;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/** Draws a name card above each other player in view (HUD layer). */
public final class NametagRenderer implements HudElement {

    /**
     * Instances come only from register, which adds exactly one.
     */
    private NametagRenderer() {}

    public static void register() {
        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath("c7557client", "nametags"),
                new NametagRenderer());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        NametagsModule module = NametagsModule.getInstance();
        Minecraft client = Minecraft.getInstance();
        // Nothing is drawn while the module is off or no local player exists, for example outside
        // a world.
        if (!module.isEnabled() || client.player == null) return;

        // Fraction of the current tick, used to interpolate positions between ticks so the cards
        // move smoothly.
        float partialTick = tickCounter.getGameTimeDeltaPartialTick(true);
        // Framebuffer pixels, converted to UI units with toUi, as in TrajectoriesRenderer.
        int width = client.getWindow().getWidth();
        int height = client.getWindow().getHeight();
        CameraProjection projector = new CameraProjection(client.gameRenderer.mainCamera(), width, height);

        Ui.beginOverlay(context, GuiLayout.resolveUiScale());
        // Converts framebuffer pixels to UI units: at UI scale 2, pixel 400 becomes 200.
        float toUi = 1.0F / Ui.scale();
        float size = module.size();
        for (Entity entity : client.level.entitiesForRendering()) {
            // Only players are tagged, and never the local player.
            if (!(entity instanceof Player) || entity == client.player) continue;
            AABB box = entity.getBoundingBox();
            // The card's anchor sits a little above the head, at the interpolated position.
            Vec3 anchor = entity.getPosition(partialTick).add(0.0D, box.maxY - box.minY + 0.3D, 0.0D);
            Vector3f screen = projector.projectPoint(anchor);
            // Null means the point is behind or too close in front of the camera; the bounds are
            // in framebuffer pixels, the units the projection was built with.
            if (screen == null || screen.x < 0.0F || screen.y < 0.0F
                    || screen.x > width || screen.y > height) continue;

            // Rounded to whole UI units so the card lands on a whole-unit position.
            float sx = Math.round(screen.x * toUi);
            float sy = Math.round(screen.y * toUi);
            // Scales around the anchor, so a size of 2 doubles the card while its bottom centre
            // stays over the head.
            Ui.pushScale(sx, sy, size);
            drawCard(entity.getName().getString(), sx, sy);
            Ui.popTranslate();
        }
        Ui.end();
    }

    /** A rounded card whose bottom centre is the anchor. */
    private static void drawCard(String name, float cx, float bottom) {
        // Text width plus 8 leaves 4 units of padding each side: text 40 wide gives a card 48 wide
        // starting at cx - 24.
        float w = Math.round(Ui.textWidth(name, UiFont.STRONG) + 8.0F);
        float h = 12.0F;
        float x = Math.round(cx - w / 2.0F);
        // The card hangs upward from the anchor, so its bottom edge sits exactly at the projected
        // point.
        float y = bottom - h;
        // ZINC_950 with alpha 0xC8 (200 of 255), so the world shows faintly through the card.
        Ui.roundRect(x, y, w, h, 4.5F, Theme.withAlpha(Theme.ZINC_950, 0xC8));
        Ui.textCentered(name, cx, y + h / 2.0F, UiFont.STRONG, Theme.ZINC_50);
    }
}
