// Stand-in for net.minecraft.world.item.equipment.Equippable (game/loader API; not the real code).
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

/** Where an item can be worn. */
public record Equippable(EquipmentSlot slot) {}
