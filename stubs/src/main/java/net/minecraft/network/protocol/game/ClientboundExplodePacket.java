// Stand-in for net.minecraft.network.protocol.game.ClientboundExplodePacket (game API; not the real code).
package net.minecraft.network.protocol.game;

import net.minecraft.world.phys.Vec3;

public record ClientboundExplodePacket(Vec3 center, float radius) {
}
