// Stand-in for net.minecraft.network.protocol.Packet (game/loader API; not the real code).
package net.minecraft.network.protocol;

/** A network packet for listener type T. */
public interface Packet<T> {
}
