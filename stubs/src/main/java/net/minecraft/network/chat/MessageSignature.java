// Stand-in for net.minecraft.network.chat.MessageSignature (game API; not the real code).
package net.minecraft.network.chat;

/** A chat message's signature; the stand-in signs nothing. */
public final class MessageSignature {
}
