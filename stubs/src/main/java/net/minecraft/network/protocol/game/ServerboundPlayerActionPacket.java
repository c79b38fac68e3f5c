// Stand-in for net.minecraft.network.protocol.game.ServerboundPlayerActionPacket (game/loader API; not the real code).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;

/** Player action sent to the server. */
public record ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction) implements Packet<Object> {

	/** The actions. */
	public enum Action {
		START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM,
		SWAP_ITEM_WITH_OFFHAND
	}
}
