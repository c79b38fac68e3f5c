// Stand-in for net.minecraft.world.item.component.Weapon (game/loader API; not the real code).
package net.minecraft.world.item.component;

/** Weapon data: durability cost per hit and shield disable time. */
public record Weapon(int itemDamagePerAttack, float disableBlockingForSeconds) {}
