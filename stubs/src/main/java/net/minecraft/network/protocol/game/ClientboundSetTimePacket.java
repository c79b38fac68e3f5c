// Stand-in for net.minecraft.network.protocol.game.ClientboundSetTimePacket (game API; not the real code).
package net.minecraft.network.protocol.game;

public record ClientboundSetTimePacket() {
}
