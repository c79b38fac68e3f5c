// Stand-in for net.fabricmc.fabric.api.event.player.AttackEntityCallback (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Asked when the player attacks an entity; the first result other than PASS wins. */
@FunctionalInterface
public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>(ls -> (player, level, hand, entity, hit) -> {
        for (AttackEntityCallback l : ls) {
            InteractionResult r = l.interact(player, level, hand, entity, hit);
            if (r != InteractionResult.PASS) return r;
        }
        return InteractionResult.PASS;
    });

    /** @param hit may be null */
    InteractionResult interact(Player player, Level level, InteractionHand hand, Entity entity, EntityHitResult hit);
}
