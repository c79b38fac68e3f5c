// Stand-in for net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.message.v1;

import com.mojang.authlib.GameProfile;
import java.time.Instant;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;

public final class ClientReceiveMessageEvents {
    /** Asked before a game (server) message is shown; false from any listener hides it. */
    public static final Event<AllowGame> ALLOW_GAME = new Event<>(ls -> (msg, overlay) -> {
        for (AllowGame l : ls) {
            if (!l.allowReceiveGameMessage(msg, overlay)) return false;
        }
        return true;
    });

    /** Asked before a player's chat message is shown; false from any listener hides it. */
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(ls -> (msg, signed, sender, params, time) -> {
        for (AllowChat l : ls) {
            if (!l.allowReceiveChatMessage(msg, signed, sender, params, time)) return false;
        }
        return true;
    });

    @FunctionalInterface
    public interface AllowChat {
        boolean allowReceiveChatMessage(Component message, PlayerChatMessage signedMessage, GameProfile sender,
                ChatType.Bound params, Instant receptionTimestamp);
    }

    @FunctionalInterface
    public interface AllowGame {
        boolean allowReceiveGameMessage(Component message, boolean overlay);
    }
}
