// Stand-in for net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

public final class ClientReceiveMessageEvents {
    /** Asked before a game (server) message is shown; false from any listener hides it. */
    public static final Event<AllowGame> ALLOW_GAME = new Event<>(ls -> (msg, overlay) -> {
        for (AllowGame l : ls) {
            if (!l.allowReceiveGameMessage(msg, overlay)) return false;
        }
        return true;
    });

    @FunctionalInterface
    public interface AllowGame {
        boolean allowReceiveGameMessage(Component message, boolean overlay);
    }
}
