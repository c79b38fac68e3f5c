// Stand-in for net.minecraft.world.entity.player.Player (game/loader API; not the real code).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.level.Level;

/** A player: inventory with its menu, food, profile and attack cooldown. */
public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final FoodData foodData = new FoodData();
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	protected int attackStrengthTicker;

	protected Player(Level level, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		this.inventoryMenu = new InventoryMenu(inventory);
		this.containerMenu = inventoryMenu;
		if (gameProfile.id() != null) setUUID(gameProfile.id());
	}

	public GameProfile getGameProfile() { return gameProfile; }
	public Inventory getInventory() { return inventory; }
	public FoodData getFoodData() { return foodData; }

	@Override
	public Component getName() { return Component.literal(gameProfile.name()); }

	// Equipment lives in the inventory.

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		int i = inventory.indexOf(slot);
		return i < 0 ? super.getItemBySlot(slot) : inventory.getItem(i);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		int i = inventory.indexOf(slot);
		if (i < 0) super.setItemSlot(slot, stack);
		else inventory.setItem(i, stack);
	}

	// Attack cooldown

	/** Ticks for a full attack (20 / attack speed). */
	public float getCurrentItemAttackStrengthDelay() {
		return (float) (20.0 / getAttributeValue(Attributes.ATTACK_SPEED));
	}

	/** 0..1 how charged the next attack is. */
	public float getAttackStrengthScale(float partialTick) {
		return Math.max(0f, Math.min(1f, (attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay()));
	}

	public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

	/** How long the held weapon disables a shield, 0 if it does not. */
	public float getSecondsToDisableBlocking() {
		Weapon weapon = getMainHandItem().get(DataComponents.WEAPON);
		return weapon == null ? 0f : weapon.disableBlockingForSeconds();
	}

	/** Ammunition for a bow or crossbow: hands first, then the inventory; EMPTY if none. */
	public ItemStack getProjectile(ItemStack weapon) {
		if (!(weapon.getItem() instanceof BowItem) && !(weapon.getItem() instanceof CrossbowItem)) return ItemStack.EMPTY;
		if (getOffhandItem().is(Items.ARROW)) return getOffhandItem();
		if (getMainHandItem().is(Items.ARROW)) return getMainHandItem();
		for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
			if (inventory.getItem(i).is(Items.ARROW)) return inventory.getItem(i);
		}
		return ItemStack.EMPTY;
	}

	@Override
	public void tick() {
		super.tick();
		attackStrengthTicker++;
	}
}
