// Stand-in for net.minecraft.world.entity.LivingEntity (game/loader API; not the real code).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

/** Entity with health, absorption, effects, equipment and attributes. */
public abstract class LivingEntity extends Entity {
	protected static final int LIVING_ENTITY_FLAG_IS_USING = 1;
	protected static final int LIVING_ENTITY_FLAG_OFF_HAND = 2;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<Holder<Attribute>, Double> baseAttributes = new HashMap<>();
	private float health;
	private float absorption;
	private int livingFlags;
	private int ticksUsingItem;
	public float yHeadRot;
	public float yBodyRot;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = (float) getAttributeBaseValue(Attributes.MAX_HEALTH);
	}

	// Equipment

	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	// Attributes

	public double getAttributeBaseValue(Holder<Attribute> attribute) {
		return baseAttributes.getOrDefault(attribute, attribute.value().getDefaultValue());
	}

	/** Base value plus the bonuses of the equipped items. */
	public double getAttributeValue(Holder<Attribute> attribute) {
		double v = getAttributeBaseValue(attribute);
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemAttributeModifiers mods = getItemBySlot(slot).get(DataComponents.ATTRIBUTE_MODIFIERS);
			if (mods != null) v = mods.compute(attribute, v, slot);
		}
		return v;
	}

	public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.ARMOR)); }

	// Health

	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0f, Math.min(health, getMaxHealth())); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public float getAbsorptionAmount() { return absorption; }
	/**
	 * No upper cap here; the game also clamps absorption to the entity's maximum absorption.
	 */
	public void setAbsorptionAmount(float amount) { absorption = Math.max(0f, amount); }
	public boolean isDeadOrDying() { return health <= 0f; }

	@Override
	public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }

	@Override
	public boolean isPickable() { return !isRemoved(); }

	/** The stand-in draws no hurt animation. */
	public void animateHurt(float yaw) {
	}

	// Effects

	public Collection<MobEffectInstance> getActiveEffects() { return Collections.unmodifiableCollection(effects.values()); }
	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

	/**
	 * This stub replaces any existing instance and always returns true; the game checks whether
	 * the entity can be affected, merges with a current instance and may return false.
	 */
	public boolean addEffect(MobEffectInstance instance) {
		effects.put(instance.getEffect(), instance);
		return true;
	}

	public boolean removeAllEffects() {
		boolean any = !effects.isEmpty();
		effects.clear();
		return any;
	}

	// Item use

	protected void setLivingEntityFlag(int flag, boolean on) {
		livingFlags = on ? livingFlags | flag : livingFlags & ~flag;
		if (flag == LIVING_ENTITY_FLAG_IS_USING && !on) ticksUsingItem = 0;
	}

	public boolean isUsingItem() { return (livingFlags & LIVING_ENTITY_FLAG_IS_USING) != 0; }

	public InteractionHand getUsedItemHand() {
		return (livingFlags & LIVING_ENTITY_FLAG_OFF_HAND) != 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
	}

	public ItemStack getUseItem() { return isUsingItem() ? getItemInHand(getUsedItemHand()) : ItemStack.EMPTY; }

	public int getTicksUsingItem() { return isUsingItem() ? ticksUsingItem : 0; }

	public void stopUsingItem() { setLivingEntityFlag(LIVING_ENTITY_FLAG_IS_USING, false); }

	/** The shield held up, null when not blocking. */
	public ItemStack getItemBlockingWith() {
		// A held item with the blocking component counts from the first tick of use here; the game
		// also waits for that component's block delay.
		ItemStack use = getUseItem();
		return !use.isEmpty() && use.has(DataComponents.BLOCKS_ATTACKS) ? use : null;
	}

	public boolean isBlocking() { return getItemBlockingWith() != null; }

	/**
	 * Always RIGHT here; in the game mobs may be left-handed and players choose their arm.
	 */
	public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

	// Rotation

	public float getYHeadRot() { return yHeadRot; }
	public void setYHeadRot(float rot) { yHeadRot = rot; }
	public void setYBodyRot(float rot) { yBodyRot = rot; }

	@Override
	protected double getDefaultGravity() { return 0.08; }

	/** Counts down effects and item use. */
	@Override
	public void tick() {
		super.tick();
		effects.values().removeIf(e -> !e.tick());
		if (isUsingItem()) ticksUsingItem++;
	}
}
