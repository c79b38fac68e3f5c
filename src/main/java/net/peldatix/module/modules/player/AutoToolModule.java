package net.peldatix.module.modules.player;

import net.peldatix.combat.InvUtil;
import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;

/** Wählt beim Abbauen das Hotbar-Werkzeug, das den Block am schnellsten abbaut. */
public class AutoToolModule extends Module {

    public AutoToolModule() {
        super("AutoTool", "Wählt beim Abbauen automatisch das schnellste Werkzeug", Category.PLAYER);
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            if (isEnabled() && player == Minecraft.getInstance().player) {
                BlockState state = level.getBlockState(pos);
                Inventory inv = player.getInventory();
                float best = 0F;
                for (int i = 0; i < 9; i++) {
                    best = Math.max(best, inv.getItem(i).getDestroySpeed(state));
                }
                float fastest = best;
                // findHotbar tests the held slot first, so an equally fast held item stays in hand.
                InvUtil.select(InvUtil.findHotbar(s -> s.getDestroySpeed(state) >= fastest));
            }
            return InteractionResult.PASS;
        });
    }
}
