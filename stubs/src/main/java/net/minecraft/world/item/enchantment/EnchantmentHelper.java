// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper (game/loader API; not the real code).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Enchantment look-ups. */
public final class EnchantmentHelper {

	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		return stack.getEnchantments().getLevel(enchantment);
	}

	/** Riptide strength: 0 without Riptide. */
	public static float getTridentSpinAttackStrength(ItemStack stack, LivingEntity entity) {
		int level = getItemEnchantmentLevel(Enchantments.holder(Enchantments.RIPTIDE), stack);
		return level > 0 ? 1.5f + 0.75f * (level - 1) : 0f;
	}
}
