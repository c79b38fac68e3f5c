/*
 * Draws, on the HUD each frame, the paths of the shots that the trajectories module reports, plus
 * a mark where each one lands. extractRenderState asks the module for its shots, and drawShot adds
 * each smoothed path to a WorldPainter. It then adds either a disk on the struck block face or a
 * box around the struck entity. The painter is submitted before drawPopups projects each impact
 * point to the screen and draws a small info card there, so the cards sit above every line.
 */
package net.peldatix.module.modules.render.trajectories;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.peldatix.gui.GuiLayout;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.util.CameraProjection;
import net.peldatix.util.WorldPainter;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/** Draws the simulated paths and marks the impact spot. */
public final class TrajectoriesRenderer implements HudElement {

    /** Plus de points par segment rend la courbe plus lisse. */
    private static final int SUBDIVISIONS = 6;

    /** Distance (en blocs) sur laquelle le tracé s'estompe au point de tir. */
    private static final double FADE_IN_DISTANCE = 2.5;

    /** Anneau à l'impact : nombre de « quartiers d'orange » composant le disque rempli. */
    private static final int RING_SEGMENTS = 32;
    private static final double RING_RADIUS = 0.32;

    private TrajectoriesRenderer() {}

    /**
     * Adds the renderer as the last HUD element under the "c7557client:trajectories" identifier;
     * only this method creates an instance, since the constructor is private.
     */
    public static void register() {
        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath("c7557client", "trajectories"),
                new TrajectoriesRenderer());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        TrajectoriesModule module = TrajectoriesModule.getInstance();
        Minecraft client = Minecraft.getInstance();
        // Nothing is drawn unless the module exists and is enabled and both a player and a level
        // are loaded.
        if (module == null || !module.isEnabled() || client.player == null || client.level == null) return;

        // The same partial tick goes to collect and to the entity box interpolation, so paths and
        // boxes line up within a frame.
        float partialTick = tickCounter.getGameTimeDeltaPartialTick(true);
        List<TrajectoriesModule.Shot> shots = module.collect(client.player, partialTick);
        if (shots.isEmpty()) return;

        WorldPainter painter = WorldPainter.begin(context);
        if (painter == null) return;

        // One pixel-relative width for every path keeps mixed own/thrown shots uniform.
        float thickness = painter.pixels(module.lineWidth());

        for (TrajectoriesModule.Shot shot : shots) {
            drawShot(painter, module, shot, thickness, partialTick);
        }
        // Lines first, then every floating label once — so no path can cut through a card.
        painter.submit();
        if (module.popup()) {
            drawPopups(context, module, shots);
        }
    }

    private static void drawShot(
        WorldPainter painter, TrajectoriesModule module, TrajectoriesModule.Shot shot,
        float thickness, float partialTick
    ) {
        TrajectorySimulator.Trajectory trajectory = shot.trajectory();
        // An entity hit counts only when the entityHit option is on; otherwise it is drawn in the
        // line colour with no box.
        boolean hitsEntity = trajectory.hit() == HitResult.Type.ENTITY && module.entityHit();

        int rgb = hitsEntity ? module.hitRgb() : module.lineRgb();
        float opacity = module.opacity();
        float glow = module.glow();

        Vec3[] points = smooth(trajectory.points());
        float[] alphas = new float[points.length];

        double travelled = 0.0D;
        // Each point's alpha is opacity times fade squared. For example, a point 1.25 blocks along
        // an own shot gets fade 0.5 and alpha 0.25 × opacity, and from 2.5 blocks on it is fully
        // opaque.
        for (int i = 0; i < points.length; i++) {
            if (i > 0) {
                travelled += points[i].distanceTo(points[i - 1]);
            }
            // Only the player's own shots fade in, and only when fadeIn is enabled; other shots
            // use full opacity from the first point.
            float fade = shot.own() && module.fadeIn()
                    ? (float) Math.min(1.0D, travelled / FADE_IN_DISTANCE) : 1.0F;
            alphas[i] = opacity * fade * fade;
        }

        painter.polyline(points, alphas, rgb, thickness, glow);

        // A block hit with the marker option off draws no mark at all, because hitsEntity is false
        // for block hits.
        if (trajectory.hit() == HitResult.Type.BLOCK && module.marker()) {
            ring(painter, trajectory.end(), trajectory.face(), rgb, opacity, thickness, glow);
        } else if (hitsEntity) {
            // Same partial-tick interpolation the entity renderer uses, so the box never trails it.
            Entity entity = trajectory.entity();
            // The offset between the interpolated and current position shifts the current bounding
            // box onto where the entity is drawn this frame.
            Vec3 offset = entity.getPosition(partialTick).subtract(entity.position());
            AABB box = entity.getBoundingBox().move(offset).inflate(0.05D);
            // The box gets a faint fill at 0.12 × opacity and a strong outline at 0.9 × opacity.
            painter.box(box, rgb, 0.12F * opacity, 0.9F * opacity, thickness, glow);
        }
    }

    /**
     * A filled disk with a ring on the block face that got hit; the fill is strongest at the
     * centre and fades towards the edge.
     */
    private static void ring(
        WorldPainter painter, Vec3 center, Direction face, int rgb,
        float opacity, float thickness, float glow
    ) {
        // The disk is raised 0.01 along the face normal, so it sits just in front of the face
        // rather than exactly on it.
        Vec3 normal = face.getUnitVec3();
        Vec3 base = center.add(normal.scale(0.01D));
        // u must not be parallel to the normal: up and down faces take the X axis and side faces
        // take the Y axis. v = normal × u is then perpendicular to both, so u and v span the face
        // plane.
        Vec3 u = Math.abs(normal.y) > 0.5D ? new Vec3(1.0D, 0.0D, 0.0D) : new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 v = normal.cross(u);

        // There are RING_SEGMENTS + 1 points because the last angle is 2π, which repeats the first
        // point and closes the outline.
        Vec3[] circle = new Vec3[RING_SEGMENTS + 1];
        float[] alphas = new float[RING_SEGMENTS + 1];
        for (int i = 0; i <= RING_SEGMENTS; i++) {
            double angle = Math.PI * 2.0D * i / RING_SEGMENTS;
            circle[i] = base
                    .add(u.scale(Math.cos(angle) * RING_RADIUS))
                    .add(v.scale(Math.sin(angle) * RING_RADIUS));
            alphas[i] = opacity;
        }
        painter.polyline(circle, alphas, rgb, thickness, glow);

        // Per-vertex alphas for each fan triangle: the centre is 0.28 × opacity and both rim
        // corners 0.06, which gives the fill fading outward.
        float[] fill = {0.28F * opacity, 0.06F * opacity, 0.06F * opacity};
        for (int i = 0; i < RING_SEGMENTS; i++) {
            painter.polygon(new Vec3[] {base, circle[i], circle[i + 1]}, fill, rgb);
        }
    }

    /** Samples a Catmull-Rom spline through the simulated points. */
    private static Vec3[] smooth(List<Vec3> points) {
        int n = points.size();
        // With fewer than three points there is no curve to fit, so the points are returned
        // unchanged.
        if (n < 3) return points.toArray(new Vec3[0]);

        // Each of the n − 1 segments adds SUBDIVISIONS samples, plus the final point. For example,
        // 4 points give 3 × 6 + 1 = 19.
        List<Vec3> out = new ArrayList<>((n - 1) * SUBDIVISIONS + 1);
        for (int i = 0; i + 1 < n; i++) {
            // At the start the previous control point is clamped to the first point. At the end,
            // p3 is extrapolated by reflecting p1 across p2, so the last segment keeps its
            // direction.
            Vec3 p0 = points.get(Math.max(0, i - 1));
            Vec3 p1 = points.get(i);
            Vec3 p2 = points.get(i + 1);
            Vec3 p3 = i + 2 < n ? points.get(i + 2) : p2.add(p2.subtract(p1));
            for (int s = 0; s < SUBDIVISIONS; s++) {
                // t runs from 0 to 5/6; t = 0 returns p1 exactly, so every simulated point stays
                // on the curve.
                out.add(catmullRom(p0, p1, p2, p3, s / (double) SUBDIVISIONS));
            }
        }
        // t = 1 is never sampled, so the final simulated point has to be added here.
        out.add(points.getLast());
        return out.toArray(new Vec3[0]);
    }

    private static Vec3 catmullRom(Vec3 p0, Vec3 p1, Vec3 p2, Vec3 p3, double t) {
        double t2 = t * t;
        double t3 = t2 * t;
        return new Vec3(
                spline(p0.x, p1.x, p2.x, p3.x, t, t2, t3),
                spline(p0.y, p1.y, p2.y, p3.y, t, t2, t3),
                spline(p0.z, p1.z, p2.z, p3.z, t, t2, t3));
    }

    private static double spline(
        double a, double b, double c, double d, double t, double t2, double t3
    ) {
        // This is the uniform Catmull-Rom polynomial for one coordinate: at t = 0 it gives b and
        // at t = 1 it gives c, so the curve passes through both inner control points.
        return 0.5D * (2.0D * b
                + (c - a) * t
                + (2.0D * a - 5.0D * b + 4.0D * c - d) * t2
                + (3.0D * b - a - 3.0D * c + d) * t3);
    }

    /** A floating card next to the impact: item + time + target + distance. */
    private static void drawPopups(
        GuiGraphicsExtractor context, TrajectoriesModule module, List<TrajectoriesModule.Shot> shots
    ) {
        Minecraft client = Minecraft.getInstance();
        Camera camera = client.gameRenderer.mainCamera();
        int width = client.getWindow().getWidth();
        int height = client.getWindow().getHeight();
        // Projection works in window pixels, and toUi turns those pixels into the overlay's scaled
        // UI units.
        CameraProjection projector = new CameraProjection(camera, width, height);

        Ui.beginOverlay(context, GuiLayout.resolveUiScale());
        float toUi = 1.0F / Ui.scale();

        for (TrajectoriesModule.Shot shot : shots) {
            TrajectorySimulator.Trajectory trajectory = shot.trajectory();
            // Misses have no impact point, so they get no card.
            if (trajectory.hit() == HitResult.Type.MISS) continue;

            Vector3f screen = projector.projectPoint(trajectory.end());
            // Points that fail to project, or that fall outside the window, are skipped.
            if (screen == null || screen.x < 0.0F || screen.y < 0.0F
                    || screen.x > width || screen.y > height) continue;

            // Rounding to whole UI pixels keeps the card edges and text sharp.
            float sx = Math.round(screen.x * toUi);
            float sy = Math.round(screen.y * toUi);

            // Drawn straight in UI pixels; the scale pivots at the anchor (tip of the pointer).
            float size = module.popupSize();
            // Scaling is applied only when the size differs from 1 by more than 0.01. Each
            // pushScale is paired with popTranslate, so the next card starts unscaled.
            boolean scaled = Math.abs(size - 1.0F) > 0.01F;
            if (scaled) {
                Ui.pushScale(sx, sy, size);
            }
            drawCard(module, trajectory, camera.position(), sx, sy);
            if (scaled) Ui.popTranslate();
        }
        Ui.end();
    }

    private static void drawCard(
        TrajectoriesModule module, TrajectorySimulator.Trajectory trajectory,
        Vec3 cameraPos, float cx, float anchorY
    ) {
        boolean showItem = module.popupItem() && !trajectory.item().isEmpty();
        String title = module.popupTime()
                ? String.format(Locale.ROOT, "%.1f s", trajectory.ticks() / 20.0F) : null;

        List<String> details = new ArrayList<>(2);
        if (module.popupTarget() && trajectory.entity() != null) {
            details.add(trajectory.entity().getName().getString());
        }
        if (module.popupDistance()) {
            details.add(Math.round(trajectory.end().distanceTo(cameraPos)) + " m");
        }
        String detail = details.isEmpty() ? null : String.join(" · ", details);

        // When every part is disabled or empty, no card is drawn.
        if (!showItem && title == null && detail == null) return;

        float pad = 3.0F;
        float itemSize = 12.0F;
        float textW = Math.max(
                title != null ? Ui.textWidth(title, UiFont.STRONG) : 0.0F,
                detail != null ? Ui.textWidth(detail, UiFont.LABEL) : 0.0F);
        boolean hasText = title != null || detail != null;
        // The width is the padding plus the item, a 4-pixel gap only when both item and text are
        // shown, and the widest text line. For example, an item and a 20-wide title give 6 + 12 +
        // 4 + 20 = 42.
        float w = pad * 2.0F + (showItem ? itemSize : 0.0F)
                + (showItem && hasText ? 4.0F : 0.0F) + (float) Math.ceil(textW);
        // The title row is 8 tall and the detail row 7.
        float textH = (title != null ? 8.0F : 0.0F) + (detail != null ? 7.0F : 0.0F);
        float h = pad * 2.0F + Math.max(showItem ? itemSize : 0.0F, textH);
        w = Math.round(w);
        h = Math.round(h);

        float pointer = 6.0F;
        float x = Math.round(cx - w / 2.0F);
        // The card's bottom edge sits pointer + 3 = 9 units above the anchor, which leaves room
        // for the stem.
        float y = anchorY - pointer - 3.0F - h;

        // The colour is forced fully opaque by OR-ing 0xFF into the alpha byte, and it matches the
        // path colour chosen in drawShot.
        int accent = trajectory.hit() == HitResult.Type.ENTITY && module.entityHit()
                ? 0xFF000000 | module.hitRgb() : 0xFF000000 | module.lineRgb();

        // Reused primitives only; geometry comes snapped and rounded so text sits centered.
        Ui.roundRect(x, y, w, h, 4.5F, Theme.withAlpha(Theme.ZINC_950, 0xC8));
        Ui.rect(x + 3.0F, y + h - 1.0F, w - 6.0F, 1.0F, Theme.withAlpha(accent, 0xD0));
        // The stem runs from the card's bottom edge down to the anchor, and a dot marks the impact
        // point itself.
        Ui.rect(cx - 0.5F, y + h, 1.0F, anchorY - y - h, Theme.withAlpha(accent, 0x90));
        Ui.circle(cx, anchorY, 1.5F, accent);

        float tx = x + pad;
        if (showItem) {
            Ui.item(trajectory.item(), tx, y + (h - itemSize) / 2.0F, itemSize);
            tx += itemSize + 4.0F;
        }
        // Starting lineY at half the spare height centres the text block vertically within the
        // card.
        float lineY = y + (h - textH) / 2.0F;
        if (title != null) {
            Ui.text(title, tx, lineY + 4.0F, UiFont.STRONG, Theme.ZINC_50);
            lineY += 8.0F;
        }
        if (detail != null) {
            Ui.text(detail, tx, lineY + 3.5F, UiFont.LABEL, Theme.ZINC_400);
        }
    }
}
