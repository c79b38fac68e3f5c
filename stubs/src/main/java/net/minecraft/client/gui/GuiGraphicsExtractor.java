// Stand-in for net.minecraft.client.gui.GuiGraphicsExtractor (game/loader API; not the real code).
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.cursor.CursorType;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Collects what a frame draws; records each text with its colour and transformed position. */
public class GuiGraphicsExtractor {
    /** One text drawn: string, ARGB colour and GUI position after the pose transform. */
    public record DrawnText(String text, int color, float x, float y) {}

    /** Every text drawn since the host last cleared the list. */
    public final List<DrawnText> texts = new ArrayList<>();
    public final ScissorStack scissorStack = new ScissorStack();
    public final GuiRenderState guiRenderState = new GuiRenderState();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int guiWidth;
    private final int guiHeight;

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    /**
     * nextStratum, blit, blitSprite, requestCursor and item do nothing here, whereas the game's
     * versions queue layers, sprites, items and cursor requests for the frame.
     */
    public void nextStratum() {
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int uWidth, int vHeight, int textureWidth, int textureHeight, int color) {
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
    }

    public void requestCursor(CursorType cursor) {
    }

    public void item(ItemStack stack, int x, int y) {
    }

    /**
     * The font and shadow flag are ignored here: the string is only recorded at its
     * pose-transformed position rather than drawn as glyphs, as the game does.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        texts.add(new DrawnText(text.getString(), color, at.x, at.y));
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissorStack.push(new ScreenRectangle(x0, y0, x1 - x0, y1 - y0));
    }

    public void disableScissor() {
        scissorStack.pop();
    }

    /** Nested clip rectangles. */
    public static class ScissorStack {
        private final Deque<ScreenRectangle> stack = new ArrayDeque<>();

        public void push(ScreenRectangle rectangle) {
            ScreenRectangle top = stack.peekLast();
            ScreenRectangle clipped = top == null ? rectangle : rectangle.intersection(top);
            stack.addLast(clipped != null ? clipped : new ScreenRectangle(0, 0, 0, 0));
        }

        public ScreenRectangle pop() {
            return stack.pollLast();
        }

        public ScreenRectangle peek() {
            return stack.peekLast();
        }
    }
}
