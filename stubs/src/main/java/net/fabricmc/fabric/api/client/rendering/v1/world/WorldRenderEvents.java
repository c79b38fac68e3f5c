// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    /** Fired once per frame after the main world pass, before the HUD (host console: {@code :frame}). */
    public static final Event<EndMain> END_MAIN = new Event<>(ls -> ctx -> ls.forEach(l -> l.endMain(ctx)));

    @FunctionalInterface
    public interface EndMain {
        void endMain(WorldRenderContext context);
    }
}
