// Stand-in for net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    /** Fired by the host console at the end of each client tick. */
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(ls -> mc -> ls.forEach(l -> l.onEndTick(mc)));

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
