// Stand-in for net.minecraft.world.BossEvent (game API; not the real code).
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component name;
    protected float progress;

    public Component getName() {
        return name;
    }

    public float getProgress() {
        return progress;
    }
}
