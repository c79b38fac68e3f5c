// Stand-in for net.minecraft.world.entity.decoration.ArmorStand (game/loader API; not the real code).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;

/** Armour stand. */
public class ArmorStand extends LivingEntity {
	public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
		super(type, level);
	}
}
