/*
 * Estimates how much health a melee hit or an explosion takes from a living entity after its
 * defences. meleeDamage and explosionDamage each compute a raw amount and pass it to reduce.
 * reduce applies armor and toughness, then the Resistance effect, then Protection levels summed
 * over the four armor slots, with Blast Protection added for explosions. explosionDamage also
 * scales by distance and by exposure, which is the share of sample points in the target's box that
 * have an unblocked line to the centre.
 */
package net.peldatix.combat;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Vanilla-artige Schadensberechnung (clientseitig): Nahkampf und Explosionen nach Rüstung,
 * Härte, Resistenz und Schutz-Verzauberungen, vor Absorption. Schilde, Unverwundbarkeit und
 * Totems sind Sache des Aufrufers; kritische Treffer und Schärfe werden nicht gerechnet.
 */
public final class DamageCalc {

    private static final EquipmentSlot[] ARMOR = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private DamageCalc() {}

    /** Schaden eines Schlags von {@code attacker} mit der aktuellen Angriffsaufladung. */
    public static float meleeDamage(Player attacker, LivingEntity target) {
        float base = (float) attacker.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Charge runs from 0 to 1, so at half charge the factor 0.2 + 0.8 · 0.25 keeps 0.4 of the
        // attribute damage.
        float charge = attacker.getAttackStrengthScale(0.5F);
        // A full charge keeps the whole damage, an empty one a fifth of it.
        return reduce(target, base * (0.2F + 0.8F * charge * charge), false);
    }

    /**
     * Schaden einer Explosion der Stärke {@code power} bei {@code center} auf die Box des Ziels;
     * {@code ignoreTerrain} überspringt die Sichtprüfung durch Blöcke. 0 außerhalb der Reichweite.
     */
    public static float explosionDamage(LivingEntity target, AABB box, Vec3 center, float power,
            boolean ignoreTerrain) {
        // Reach is twice the power. With power 4 and the feet 4 blocks away, dist is 0.5; full
        // exposure gives impact 0.5 and damage (0.25 + 0.5) / 2 · 7 · 8 + 1 = 22 before difficulty
        // and defences.
        double reach = power * 2.0;
        Vec3 feet = new Vec3((box.minX + box.maxX) / 2.0, box.minY, (box.minZ + box.maxZ) / 2.0);
        double dist = feet.distanceTo(center) / reach;
        // The test is negated so that NaN also yields 0, as when power is 0 and the target stands
        // exactly at the centre (0 / 0).
        if (!(dist <= 1.0)) return 0F;
        double exposure = ignoreTerrain ? 1.0 : exposure(target, box, center);
        double impact = (1.0 - dist) * exposure;
        float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
        if (target instanceof Player) {
            // Only players are scaled by difficulty: 22 raw damage becomes min(12, 22) = 12 on
            // Easy, 33 on Hard and 0 on Peaceful.
            damage = switch (target.level().getDifficulty()) {
                case PEACEFUL -> 0F;
                case EASY -> Math.min(damage / 2F + 1F, damage);
                case NORMAL -> damage;
                case HARD -> damage * 1.5F;
            };
        }
        return reduce(target, damage, true);
    }

    /** Anteil der Probepunkte der Box mit freier Sicht auf das Zentrum (wie Vanilla). */
    private static double exposure(LivingEntity target, AABB box, Vec3 center) {
        // The step per axis is 1 / (2 · size + 1), so a box 0.6 wide gets a step of 0.4545 and is
        // sampled at 0, 0.4545 and 0.909 of its width.
        double sx = 1.0 / ((box.maxX - box.minX) * 2.0 + 1.0);
        double sy = 1.0 / ((box.maxY - box.minY) * 2.0 + 1.0);
        double sz = 1.0 / ((box.maxZ - box.minZ) * 2.0 + 1.0);
        // This offset centres the X and Z samples: 2 steps cover 0.909, which leaves about 0.045
        // on each side. Y gets no offset.
        double ox = (1.0 - Math.floor(1.0 / sx) * sx) / 2.0;
        double oz = (1.0 - Math.floor(1.0 / sz) * sz) / 2.0;
        Level level = target.level();
        int seen = 0;
        int total = 0;
        for (double x = 0; x <= 1.0; x += sx) {
            for (double y = 0; y <= 1.0; y += sy) {
                for (double z = 0; z <= 1.0; z += sz) {
                    Vec3 from = new Vec3(box.minX + (box.maxX - box.minX) * x + ox,
                            box.minY + (box.maxY - box.minY) * y,
                            box.minZ + (box.maxZ - box.minZ) * z + oz);
                    // A ray that meets no block collision shape on its way to the centre counts as
                    // exposed. Fluids do not block it.
                    if (level.clip(new ClipContext(from, center, ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE, CollisionContext.empty())).getType() == HitResult.Type.MISS) {
                        seen++;
                    }
                    total++;
                }
            }
        }
        // total is at least 1, because every loop runs once at 0.
        return (double) seen / total;
    }

    /** Rüstung und Härte, dann Resistenz, dann Schutz-Verzauberungen. */
    private static float reduce(LivingEntity target, float damage, boolean explosion) {
        float armor = target.getArmorValue();
        float toughness = (float) target.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        // Effective armor falls as damage rises but stays between a fifth of the armor and 20.
        // With armor 20, toughness 8 and 22 damage it is 20 − 22 / 4 = 14.5, which leaves 22 ·
        // 0.42 ≈ 9.24.
        float effective = Math.clamp(armor - damage / (2F + toughness / 4F), armor * 0.2F, 20F);
        damage *= 1F - effective / 25F;

        MobEffectInstance resistance = target.getEffect(MobEffects.RESISTANCE);
        if (resistance != null) {
            // Each Resistance level removes a fifth: amplifier 0 keeps 80 %, and amplifier 4 or
            // higher keeps nothing.
            damage *= Math.max(0F, 1F - 0.2F * (resistance.getAmplifier() + 1));
        }

        int protection = 0;
        for (EquipmentSlot slot : ARMOR) {
            ItemEnchantments enchantments = target.getItemBySlot(slot)
                    .getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            protection += level(enchantments, Enchantments.PROTECTION);
            if (explosion) protection += 2 * level(enchantments, Enchantments.BLAST_PROTECTION);
        }
        // The summed level is capped at 20, so at most 80 % is removed. Protection IV on all four
        // pieces sums to 16 and keeps 36 %.
        return damage * (1F - Math.clamp(protection, 0, 20) / 25F);
    }

    /**
     * Finds the holder whose key matches and returns its level, or 0 when the item lacks that
     * enchantment.
     */
    private static int level(ItemEnchantments enchantments, ResourceKey<Enchantment> key) {
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            if (holder.is(key)) return enchantments.getLevel(holder);
        }
        return 0;
    }
}
