// Stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.peldatix.mixin.MultiPlayerGameModeInvoker;

/** Player actions sent to the server; container inputs go to the open menu. */
public class MultiPlayerGameMode implements MultiPlayerGameModeInvoker {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clicked(slot, button, input, player);
        }
    }

    /** In place of the mod's invoker mixin; the stand-in has no server to tell the selected slot. */
    @Override
    public void c7557client$syncSelectedSlot() {
    }
}
