/*
 * Projects world-space points through a camera projection onto the GUI layer, clips them against a
 * near plane, and collects the result as coloured screen quads in one shared QuadBatch. begin
 * builds a painter from the current camera, or returns null with no world or player. polygon,
 * line, polyline and box then append quads: polygons clip through the reusable in/out scratch
 * arrays, while lines and polylines clip each segment themselves and are widened in screen space
 * by screenLine or strip. Nothing reaches the renderer until submit hands the batch to the GUI
 * render state, so submit must follow the drawing calls.
 */
package net.peldatix.util;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.Arrays;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3x2f;
import org.joml.Vector3f;

/**
 * Draw 2D screen overlays on the world: filled convex polygons, world-space lines and boxes.
 * World points are projected through the camera, clipped against the near plane, and submitted as coloured
 * quads. World lines render as thick quads rather than hairlines.
 */
public final class WorldPainter {

    /**
     * View-space depth limit: points with z <= -NEAR count as in front of the camera, and every
     * clipped point is placed exactly at z = -NEAR, so nothing at or behind the eye is ever
     * projected.
     */
    private static final float NEAR = 0.05F;

    private final GuiGraphicsExtractor context;
    /**
     * Converts world points to view space (toViewSpace) and view points to GUI-pixel screen
     * positions (toScreen).
     */
    private final CameraProjection projector;
    /**
     * Accumulates every quad from all drawing calls until submit.
     */
    private final QuadBatch batch;
    /** GUI scale factor, used by {@link #pixels} to turn physical pixels into GUI pixels. */
    private final float guiScale;

    /**
     * Scratch buffers reused by polygon and clip: in/inAlpha hold at most 8 view-space corners,
     * and out/outAlpha hold the clipped polygon. clip writes at most two entries per input edge,
     * so 8 corners always fit in 16.
     */
    private final Vector3f[] in = new Vector3f[16];
    private final float[] inAlpha = new float[16];
    private final Vector3f[] out = new Vector3f[16];
    private final float[] outAlpha = new float[16];

    private WorldPainter(GuiGraphicsExtractor context, CameraProjection projector, float guiScale) {
        this.context = context;
        this.projector = projector;
        this.guiScale = guiScale;
        // The pose is copied and the scissor read now, so quads use the transform and clip area
        // current at construction, not at render time.
        this.batch = new QuadBatch(
                new Matrix3x2f(context.pose()),
                context.scissorStack.peek(),
                new ScreenRectangle(0, 0, context.guiWidth(), context.guiHeight()));
    }

    /** Build a painter from the current game state, or {@code null} when there is no world/player. */
    public static WorldPainter begin(GuiGraphicsExtractor context) {
        Minecraft client = Minecraft.getInstance();
        if (client.level == null || client.player == null) {
            return null;
        }
        Camera camera = client.gameRenderer.mainCamera();
        // Sized to the GUI width and height, so screen coordinates come out in GUI pixels like the
        // rest of the GUI.
        CameraProjection projector = new CameraProjection(camera, context.guiWidth(), context.guiHeight());
        return new WorldPainter(context, projector, client.getWindow().getGuiScale());
    }

    /** Physical pixels -> GUI pixels. */
    public float pixels(float physicalPixels) {
        // Example: with guiScale 2, a 3-pixel physical width becomes 1.5 GUI pixels.
        return physicalPixels / this.guiScale;
    }

    /** Fill a convex polygon; {@code alphas[i]} is the translucency of {@code corners[i]}. */
    public void polygon(Vec3[] corners, float[] alphas, int rgb) {
        // Only the first 8 corners are used, matching the clip buffers; alphas must have at least
        // that many entries.
        int n = Math.min(corners.length, 8);
        boolean any = false;
        for (int i = 0; i < n; i++) {
            in[i] = projector.toViewSpace(corners[i]);
            inAlpha[i] = alphas[i];
            // The whole polygon is skipped when every corner's alpha is at or below 0.003.
            any |= alphas[i] > 0.003F;
        }
        if (!any) {
            return;
        }
        // clip reads in/inAlpha and fills out/outAlpha; fewer than 3 remaining vertices means the
        // polygon lies behind the near plane or has collapsed.
        n = clip(n);
        if (n < 3) {
            return;
        }
        float[] sx = new float[n];
        float[] sy = new float[n];
        int[] vertexColor = new int[n];
        for (int i = 0; i < n; i++) {
            Vector3f projected = projector.toScreen(out[i]);
            sx[i] = projected.x;
            sy[i] = projected.y;
            vertexColor[i] = argb(rgb, outAlpha[i]);
        }
        // Each fan triangle is sent as a quad whose last vertex repeats the third. Example: a
        // clipped pentagon (n = 5) gives triangles (0,1,2), (0,2,3), (0,3,4), i.e. three quads.
        for (int i = 1; i + 1 < n; i++) {
            // Fan triangulation preserves each corner's own alpha.
            this.batch.quad(sx[0], sy[0], vertexColor[0], sx[i], sy[i], vertexColor[i], sx[i + 1], sy[i + 1],
                    vertexColor[i + 1], sx[i + 1], sy[i + 1], vertexColor[i + 1]);
        }
    }

    /**
     * Draw a world-space line as a thick screen quad, with alpha interpolated between the endpoints. A positive
     * {@code glow} adds two wider, fainter sheaths around the core.
     */
    public void line(Vec3 start, Vec3 end, int rgb, float startAlpha, float endAlpha, float width, float glow) {
        Vector3f a = projector.toViewSpace(start);
        Vector3f b = projector.toViewSpace(end);
        // A line with both ends behind the near plane draws nothing.
        boolean inA = a.z <= -NEAR;
        boolean inB = b.z <= -NEAR;
        if (!inA && !inB) {
            return;
        }
        if (startAlpha <= 0.003F && endAlpha <= 0.003F) {
            return;
        }
        // One endpoint is behind: t is the fraction from the visible end toward the hidden one
        // where z reaches -NEAR, and alpha moves with it. Example: b.z = -2, a.z = 1 gives t =
        // (-0.05 + 2) / 3 = 0.65, so a moves 65% of the way from b.
        if (!inA) {
            float t = (-NEAR - b.z) / (a.z - b.z);
            a = lerp(b, a, t);
            startAlpha = endAlpha + (startAlpha - endAlpha) * t;
        } else if (!inB) {
            float t = (-NEAR - a.z) / (b.z - a.z);
            b = lerp(a, b, t);
            endAlpha = startAlpha + (endAlpha - startAlpha) * t;
        }
        Vector3f sa = projector.toScreen(a);
        Vector3f sb = projector.toScreen(b);
        // Glow adds a sheath at 4x width with 0.16 x glow alpha and one at 2.2x width with 0.28 x
        // glow alpha, emitted before the core so the core comes last in the batch.
        if (glow > 0.01F) {
            this.screenLine(sa, sb, width * 4F, argb(rgb, startAlpha * 0.16F * glow),
                    argb(rgb, endAlpha * 0.16F * glow));
            this.screenLine(sa, sb, width * 2.2F, argb(rgb, startAlpha * 0.28F * glow),
                    argb(rgb, endAlpha * 0.28F * glow));
        }
        this.screenLine(sa, sb, width, argb(rgb, startAlpha), argb(rgb, endAlpha));
    }

    /**
     * Draw a world-space polyline as thick screen strips. Points behind the near plane split the polyline into
     * separate visible runs.
     */
    public void polyline(Vec3[] points, float[] alphas, int rgb, float width, float glowStrength) {
        // alphas runs parallel to points; every point needs an entry.
        int n = points.length;
        if (n < 2) {
            return;
        }
        Vector3f[] view = new Vector3f[n];
        for (int i = 0; i < n; i++) {
            view[i] = projector.toViewSpace(points[i]);
        }
        // A run holds at most one cut point plus the original points, so n + 1 slots suffice.
        Vector3f[] run = new Vector3f[n + 1];
        float[] runAlpha = new float[n + 1];
        int k = 0;
        for (int i = 0; i + 1 < n; i++) {
            Vector3f a = view[i];
            Vector3f b = view[i + 1];
            boolean inA = a.z <= -NEAR;
            boolean inB = b.z <= -NEAR;
            // Starting a run from a visible point: its first point is a itself.
            if (inA && k == 0) {
                run[k] = a;
                runAlpha[k++] = alphas[i];
            }
            if (inA && inB) {
                run[k] = b;
                runAlpha[k++] = alphas[i + 1];
            } else if (inA || inB) {
                float t = (-NEAR - a.z) / (b.z - a.z);
                Vector3f cut = lerp(a, b, t);
                float cutAlpha = alphas[i] + (alphas[i + 1] - alphas[i]) * t;
                // Leaving the visible side closes the run at the cut and draws it; entering starts
                // a fresh run at the cut followed by b.
                if (inA) {
                    run[k] = cut;
                    runAlpha[k++] = cutAlpha;
                    this.screenRun(run, runAlpha, k, rgb, width, glowStrength);
                    k = 0;
                } else {
                    run[0] = cut;
                    runAlpha[0] = cutAlpha;
                    run[1] = b;
                    runAlpha[1] = alphas[i + 1];
                    k = 2;
                }
            }
        }
        // Flushes the last open run; screenRun ignores runs with fewer than 2 points, including an
        // empty one.
        this.screenRun(run, runAlpha, k, rgb, width, glowStrength);
    }

    /**
     * Projects a run and drops any point within 0.05 GUI pixels of the previously kept one,
     * keeping the larger alpha. This keeps zero-length segments out of strip, whose normals divide
     * by segment length.
     */
    private void screenRun(Vector3f[] run, float[] alphas, int count, int rgb, float width, float glowStrength) {
        if (count < 2) {
            return;
        }
        float[] sx = new float[count];
        float[] sy = new float[count];
        float[] sa = new float[count];
        int drawn = 0;
        for (int i = 0; i < count; i++) {
            Vector3f projected = projector.toScreen(run[i]);
            if (drawn > 0 && Math.abs(projected.x - sx[drawn - 1]) < 0.05F && Math.abs(projected.y - sy[drawn - 1]) < 0.05F) {
                sa[drawn - 1] = Math.max(sa[drawn - 1], alphas[i]);
                continue; // consecutive points project onto the same spot
            }
            sx[drawn] = projected.x;
            sy[drawn] = projected.y;
            sa[drawn++] = alphas[i];
        }
        if (drawn < 2) {
            return;
        }
        // The same two glow sheaths as line, drawn before the core strip.
        if (glowStrength > 0.01F) {
            strip(sx, sy, sa, drawn, rgb, width * 4F, 0.16F * glowStrength);
            strip(sx, sy, sa, drawn, rgb, width * 2.2F, 0.28F * glowStrength);
        }
        strip(sx, sy, sa, drawn, rgb, width, 1F);
    }

    /**
     * Thick screen-space strip through the points. Interior points use a mitered offset whose length is capped
     * at twice the half width.
     */
    private void strip(float[] sx, float[] sy, float[] sa, int count, int rgb, float width, float alphaScale) {
        // Normals are left perpendiculars (-dy, dx) / len of each segment. End points take their
        // one segment's normal; interior points take the normalized sum of both, scaled by half /
        // cos, where cos is its dot with the outgoing normal, floored at 0.5. Example: a 90-degree
        // turn gives cos of about 0.707, so the offset is about 1.41 x half.
        float half = width / 2F;
        float[] normalX = new float[count];
        float[] normalY = new float[count];
        for (int i = 0; i < count; i++) {
            float inX = 0F;
            float inY = 0F;
            float outX = 0F;
            float outY = 0F;
            if (i > 0) {
                float dx = sx[i] - sx[i - 1];
                float dy = sy[i] - sy[i - 1];
                float len = (float) Math.sqrt(dx * dx + dy * dy);
                inX = -dy / len;
                inY = dx / len;
            }
            if (i + 1 < count) {
                float dx = sx[i + 1] - sx[i];
                float dy = sy[i + 1] - sy[i];
                float len = (float) Math.sqrt(dx * dx + dy * dy);
                outX = -dy / len;
                outY = dx / len;
            }
            if (i == 0) {
                normalX[i] = outX * half;
                normalY[i] = outY * half;
            } else if (i + 1 == count) {
                normalX[i] = inX * half;
                normalY[i] = inY * half;
            } else {
                float mx = inX + outX;
                float my = inY + outY;
                float mLen = (float) Math.sqrt(mx * mx + my * my);
                // Opposite normals cancel at a full reversal, leaving no miter direction.
                if (mLen < 1e-4F) {
                    normalX[i] = outX * half; // U-turn: both quads degenerate, any normal works
                    normalY[i] = outY * half;
                } else {
                    mx /= mLen;
                    my /= mLen;
                    float scale = half / Math.max(0.5F, mx * outX + my * outY);
                    normalX[i] = mx * scale;
                    normalY[i] = my * scale;
                }
            }
        }
        // Each quad joins the offsets at both ends of its segment, so neighbouring quads share the
        // mitered edge and alpha blends along the segment.
        for (int i = 0; i + 1 < count; i++) {
            float dx = sx[i + 1] - sx[i];
            float dy = sy[i + 1] - sy[i];
            // A squared length above 1e10 means more than 100000 pixels, the same cap screenLine
            // applies.
            if (dx * dx + dy * dy > 1e10F) {
                continue; // absurdly long projected segment
            }
            int startColor = argb(rgb, sa[i] * alphaScale);
            int endColor = argb(rgb, sa[i + 1] * alphaScale);
            this.batch.quad(sx[i] + normalX[i], sy[i] + normalY[i], startColor, sx[i] - normalX[i], sy[i] - normalY[i], startColor,
                    sx[i + 1] - normalX[i + 1], sy[i + 1] - normalY[i + 1], endColor, sx[i + 1] + normalX[i + 1],
                    sy[i + 1] + normalY[i + 1], endColor);
        }
    }

    /** Draw a world box: optional translucent faces and its twelve edges as thick quads. */
    public void box(AABB box, int rgb, float fillAlpha, float lineAlpha, float width, float glow) {
        // Corners 0-3 go around the minY face and 4-7 around the maxY face in the same order, so
        // c[i + 4] sits directly above c[i].
        Vec3[] c = {
                new Vec3(box.minX, box.minY, box.minZ), new Vec3(box.maxX, box.minY, box.minZ),
                new Vec3(box.maxX, box.minY, box.maxZ), new Vec3(box.minX, box.minY, box.maxZ),
                new Vec3(box.minX, box.maxY, box.minZ), new Vec3(box.maxX, box.maxY, box.minZ),
                new Vec3(box.maxX, box.maxY, box.maxZ), new Vec3(box.minX, box.maxY, box.maxZ)
        };
        // Each face goes through polygon separately, so each is clipped against the near plane on
        // its own.
        if (fillAlpha > 0.003F) {
            float[] a = { fillAlpha, fillAlpha, fillAlpha, fillAlpha };
            this.polygon(new Vec3[] { c[0], c[1], c[2], c[3] }, a, rgb); // bottom
            this.polygon(new Vec3[] { c[4], c[5], c[6], c[7] }, a, rgb); // top
            this.polygon(new Vec3[] { c[0], c[1], c[5], c[4] }, a, rgb); // side
            this.polygon(new Vec3[] { c[1], c[2], c[6], c[5] }, a, rgb); // side
            this.polygon(new Vec3[] { c[2], c[3], c[7], c[6] }, a, rgb); // side
            this.polygon(new Vec3[] { c[3], c[0], c[4], c[7] }, a, rgb); // side
        }
        if (lineAlpha > 0.003F) {
            // Four bottom-ring edges, four top-ring edges, then the four verticals joining c[i] to
            // c[i + 4].
            int[][] edges = { { 0, 1 }, { 1, 2 }, { 2, 3 }, { 3, 0 }, { 4, 5 }, { 5, 6 }, { 6, 7 }, { 7, 4 },
                    { 0, 4 }, { 1, 5 }, { 2, 6 }, { 3, 7 } };
            for (int[] e : edges) {
                this.line(c[e[0]], c[e[1]], rgb, lineAlpha, lineAlpha, width, glow);
            }
        }
    }

    /** Hand the collected quads to the GUI render state and move on to the next stratum. */
    public void submit() {
        // An empty batch is not added and no new stratum is started.
        if (!this.batch.isEmpty()) {
            this.context.guiRenderState.addGuiElement(this.batch);
            this.context.nextStratum();
        }
    }

    private void screenLine(Vector3f a, Vector3f b, float width, int colorA, int colorB) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        // The minimum length also protects the normal computation below from dividing by zero.
        if (length < 0.01F || length > 100000F) {
            return; // degenerate or absurdly long segment
        }
        // (nx, ny) is the unit perpendicular scaled to half the width, so the quad is width pixels
        // across, centred on the segment.
        float nx = -dy / length * width / 2F;
        float ny = dx / length * width / 2F;
        this.batch.quad(a.x + nx, a.y + ny, colorA, a.x - nx, a.y - ny, colorA, b.x - nx, b.y - ny, colorB,
                b.x + nx, b.y + ny, colorB);
    }

    /** Sutherland-Hodgman clip of the view-space polygon against {@code z = -NEAR} (keep {@code z <= -NEAR}). */
    private int clip(int n) {
        int count = 0;
        for (int i = 0; i < n; i++) {
            Vector3f p = this.in[i];
            Vector3f q = this.in[(i + 1) % n];
            float alphaP = this.inAlpha[i];
            float alphaQ = this.inAlpha[(i + 1) % n];
            boolean insideP = p.z <= -NEAR;
            boolean insideQ = q.z <= -NEAR;
            if (insideP) {
                this.out[count] = p;
                this.outAlpha[count++] = alphaP;
            }
            if (insideP != insideQ) {
                float t = (-NEAR - p.z) / (q.z - p.z);
                this.out[count] = lerp(p, q, t);
                this.outAlpha[count++] = alphaP + (alphaQ - alphaP) * t;
            }
        }
        return count;
    }

    private static Vector3f lerp(Vector3f a, Vector3f b, float t) {
        // z is set to -NEAR directly rather than interpolated, because every caller picks t so the
        // result lies on that plane.
        return new Vector3f(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, -NEAR);
    }

    /** Pack a 0xRRGGBB color and a 0..1 alpha into ARGB. */
    private static int argb(int rgb, float alpha) {
        // Alpha is clamped to 0..1 before scaling. Example: 0.5 gives round(127.5) = 128, so the
        // top byte is 0x80.
        int a = Math.round(Math.max(0F, Math.min(1F, alpha)) * 255F);
        return a << 24 | (rgb & 0xFFFFFF);
    }

    /**
     * Stores vertices in parallel arrays, four consecutive entries per quad; size counts vertices,
     * not quads.
     */
    private static final class QuadBatch implements GuiElementRenderState {

        private final Matrix3x2f pose;
        private final ScreenRectangle scissor;
        private final ScreenRectangle bounds;
        private float[] xs = new float[256];
        private float[] ys = new float[256];
        private int[] colors = new int[256];
        private int size;

        QuadBatch(Matrix3x2f pose, ScreenRectangle scissor, ScreenRectangle bounds) {
            this.pose = pose;
            this.scissor = scissor;
            // With a scissor active, the reported bounds shrink to its overlap with the full GUI
            // rectangle.
            this.bounds = scissor != null ? bounds.intersection(scissor) : bounds;
        }

        boolean isEmpty() {
            return this.size == 0;
        }

        void quad(float x0, float y0, int color0, float x1, float y1, int color1, float x2, float y2, int color2,
                  float x3, float y3, int color3) {
            // Capacity doubles before the four writes; the initial 256 vertices hold 64 quads.
            if (this.size + 4 > this.xs.length) {
                this.xs = Arrays.copyOf(this.xs, this.xs.length * 2);
                this.ys = Arrays.copyOf(this.ys, this.ys.length * 2);
                this.colors = Arrays.copyOf(this.colors, this.colors.length * 2);
            }
            // Normalize winding: a quad with positive shoelace area is emitted in reverse order, so every
            // quad ends up with the same orientation.
            float twiceArea = x0 * y1 - x1 * y0 + (x1 * y2 - x2 * y1) + (x2 * y3 - x3 * y2) + (x3 * y0 - x0 * y3);
            if (twiceArea > 0F) {
                this.put(x3, y3, color3);
                this.put(x2, y2, color2);
                this.put(x1, y1, color1);
                this.put(x0, y0, color0);
            } else {
                this.put(x0, y0, color0);
                this.put(x1, y1, color1);
                this.put(x2, y2, color2);
                this.put(x3, y3, color3);
            }
        }

        private void put(float x, float y, int color) {
            this.xs[this.size] = x;
            this.ys[this.size] = y;
            this.colors[this.size] = color;
            this.size++;
        }

        @Override
        public void buildVertices(VertexConsumer consumer) {
            // Replays the stored vertices in order through the pose captured at construction, each
            // with its own ARGB colour.
            for (int i = 0; i < this.size; i++) {
                consumer.addVertexWith2DPose(this.pose, this.xs[i], this.ys[i]).setColor(this.colors[i]);
            }
        }

        @Override
        public RenderPipeline pipeline() {
            // Untextured GUI pipeline: quads render from vertex colour alone.
            return RenderPipelines.GUI;
        }

        @Override
        public TextureSetup textureSetup() {
            return TextureSetup.noTexture();
        }

        @Override
        public ScreenRectangle scissorArea() {
            // The scissor captured when the painter was built, or null if none was active.
            return this.scissor;
        }

        @Override
        public ScreenRectangle bounds() {
            return this.bounds;
        }
    }
}
