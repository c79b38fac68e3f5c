// Stand-in for net.minecraft.client.gui.components.LerpingBossEvent (game API; not the real code).
package net.minecraft.client.gui.components;

import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
}
