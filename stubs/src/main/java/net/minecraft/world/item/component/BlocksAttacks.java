// Stand-in for net.minecraft.world.item.component.BlocksAttacks (game/loader API; not the real code).
package net.minecraft.world.item.component;

/** Shield data. */
public record BlocksAttacks(float disableCooldownScale) {}
