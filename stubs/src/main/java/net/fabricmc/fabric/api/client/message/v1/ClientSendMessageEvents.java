// Stand-in for net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    /** Asked before a typed chat line is sent; false from any listener keeps it back. */
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(ls -> msg -> {
        for (AllowChat l : ls) {
            if (!l.allowSendChatMessage(msg)) return false;
        }
        return true;
    });

    @FunctionalInterface
    public interface AllowChat {
        boolean allowSendChatMessage(String message);
    }
}
