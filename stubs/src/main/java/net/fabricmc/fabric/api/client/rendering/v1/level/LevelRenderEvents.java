// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
    /** Fired once per frame after the main world pass, before the HUD (host console: {@code :frame}). */
    public static final Event<EndMain> END_MAIN = new Event<>(ls -> ctx -> ls.forEach(l -> l.endMain(ctx)));

    @FunctionalInterface
    public interface EndMain {
        void endMain(LevelRenderContext context);
    }
}
