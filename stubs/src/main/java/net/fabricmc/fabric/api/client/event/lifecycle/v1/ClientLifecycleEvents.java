// Stand-in for net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientLifecycleEvents {
    /** Fired by the host console on {@code :quit}. */
    public static final Event<ClientStopping> CLIENT_STOPPING = new Event<>(ls -> mc -> ls.forEach(l -> l.onClientStopping(mc)));

    @FunctionalInterface
    public interface ClientStopping {
        void onClientStopping(Minecraft client);
    }
}
