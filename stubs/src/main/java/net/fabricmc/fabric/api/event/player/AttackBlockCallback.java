// Stand-in for net.fabricmc.fabric.api.event.player.AttackBlockCallback (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Asked when the player starts to break a block; the first result other than PASS wins. */
@FunctionalInterface
public interface AttackBlockCallback {
    Event<AttackBlockCallback> EVENT = new Event<>(ls -> (player, level, hand, pos, direction) -> {
        for (AttackBlockCallback l : ls) {
            InteractionResult r = l.interact(player, level, hand, pos, direction);
            if (r != InteractionResult.PASS) return r;
        }
        return InteractionResult.PASS;
    });

    InteractionResult interact(Player player, Level level, InteractionHand hand, BlockPos pos, Direction direction);
}
