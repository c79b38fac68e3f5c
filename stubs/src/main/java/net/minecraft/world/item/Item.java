// Stand-in for net.minecraft.world.item.Item (game/loader API; not the real code).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringUtil;

/** An item kind with its default components. */
public class Item implements ItemLike {
	private final Map<DataComponentType<?>, Object> components;
	private final ItemUseAnimation useAnimation;

	public Item(Properties properties) {
		// The builder's map is kept as is, so later Properties calls still change it; the game
		// builds a fixed component map.
		this.components = properties.components;
		this.useAnimation = properties.useAnimation;
	}

	@Override
	public Item asItem() { return this; }

	/** Default value of a component, null if the item has none. */
	@SuppressWarnings("unchecked")
	public <T> T getDefault(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public ItemStack getDefaultInstance() { return new ItemStack(this); }

	public String getDescriptionId() {
		Identifier id = BuiltInRegistries.ITEM.getKey(this);
		return id == null ? "item.unregistered" : id.toLanguageKey("item");
	}

	public Component getName() {
		return Component.translatableWithFallback(getDescriptionId(), StringUtil.titleCase(getDescriptionId()));
	}

	public ItemUseAnimation getUseAnimation(ItemStack stack) { return useAnimation; }

	/** Mining speed against a block (from the TOOL component, else 1). */
	public float getDestroySpeed(ItemStack stack, BlockState state) {
		Tool tool = stack.get(DataComponents.TOOL);
		return tool == null ? 1f : tool.getMiningSpeed(state);
	}

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	/** Builder of an item's defaults. */
	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new HashMap<>();
		ItemUseAnimation useAnimation = ItemUseAnimation.NONE;

		public Properties() {
			components.put(DataComponents.MAX_STACK_SIZE, 64);
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }

		public Properties durability(int maxDamage) {
			return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0).stacksTo(1);
		}

		public Properties useAnimation(ItemUseAnimation animation) {
			this.useAnimation = animation;
			return this;
		}

		/** Armour piece: slot, armour points, toughness, durability. */
		public Properties humanoidArmor(EquipmentSlot slot, int armor, float toughness, int durability) {
			// Only durability, slot and the two armour modifiers are set; the game's armour also
			// gets equip sound, model asset, enchantability and repair items.
			return durability(durability).component(DataComponents.EQUIPPABLE, new Equippable(slot))
					.component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder()
							.add(Attributes.ARMOR, armor, slot).add(Attributes.ARMOR_TOUGHNESS, toughness, slot).build());
		}

		/** Weapon or tool stats: extra attack damage and attack speed modifier (main hand). */
		public Properties attack(double damage, double speed) {
			return component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder()
					.add(Attributes.ATTACK_DAMAGE, damage, EquipmentSlot.MAINHAND)
					.add(Attributes.ATTACK_SPEED, speed, EquipmentSlot.MAINHAND).build());
		}

		/** Mining tool: faster on blocks with the tag. */
		public Properties tool(TagKey<Block> mineable, float speed, int durability) {
			return durability(durability).component(DataComponents.TOOL, new Tool(mineable, speed));
		}

		public Properties blocksAttacks() {
			// BlocksAttacks here carries one number; the game's also holds damage reductions, item
			// damage, a bypass tag and sounds.
			return component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks(1f)).useAnimation(ItemUseAnimation.BLOCK);
		}
	}
}
