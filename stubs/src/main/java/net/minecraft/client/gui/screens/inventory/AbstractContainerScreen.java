// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (game API; not the real code).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen extends Screen {
    protected Slot hoveredSlot;

    protected AbstractContainerScreen(Component title) {
        super(title);
    }
}
