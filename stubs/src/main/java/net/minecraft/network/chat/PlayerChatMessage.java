// Stand-in for net.minecraft.network.chat.PlayerChatMessage (game/loader API; not the real code).
package net.minecraft.network.chat;

import java.util.UUID;

/** A player's signed chat message: sender and plain text. */
public record PlayerChatMessage(UUID sender, String text) {
}
