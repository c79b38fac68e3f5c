// Stand-in for net.minecraft.world.item.Items (game/loader API; not the real code).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Item kinds, registered in {@link BuiltInRegistries#ITEM}. */
public final class Items {
	/**
	 * Only the items below are registered in this stub, while the game registers every item kind.
	 */
	public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
	public static final Item STONE = block(Blocks.STONE);
	public static final Item DIRT = block(Blocks.DIRT);
	public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
	public static final Item OAK_LOG = block(Blocks.OAK_LOG);
	public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
	public static final Item CHEST = block(Blocks.CHEST);
	public static final Item SHULKER_BOX = register("shulker_box", new BlockItem(Blocks.SHULKER_BOX, new Item.Properties().stacksTo(1)));
	public static final Item RED_SHULKER_BOX = register("red_shulker_box", new BlockItem(Blocks.RED_SHULKER_BOX, new Item.Properties().stacksTo(1)));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.CHEST, 6, 0f, 240)));
	public static final Item LEATHER_LEGGINGS = register("leather_leggings", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.LEGS, 2, 0f, 75)));
	public static final Item IRON_LEGGINGS = register("iron_leggings", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.LEGS, 5, 0f, 225)));
	public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.HEAD, 3, 2f, 363)));
	public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.FEET, 3, 2f, 429)));
	public static final Item NETHERITE_HELMET = register("netherite_helmet", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.HEAD, 3, 3f, 407)));
	public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.CHEST, 8, 3f, 592)));
	public static final Item NETHERITE_BOOTS = register("netherite_boots", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.FEET, 3, 3f, 481)));
	public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_PICKAXE, 2f, 59).attack(1, -2.8)));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561).attack(6, -2.4)));
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_PICKAXE, 8f, 1561).attack(4, -2.8)));
	public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336).blocksAttacks()));
	public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
	public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
	public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
	public static final Item TRIDENT = register("trident", new TridentItem(new Item.Properties().durability(250).attack(8, -2.9)));
	public static final Item FIREWORK_ROCKET = register("firework_rocket", new Item(new Item.Properties()));
	public static final Item ENDER_PEARL = register("ender_pearl", new EnderpearlItem(new Item.Properties().stacksTo(16)));
	public static final Item WIND_CHARGE = register("wind_charge", new WindChargeItem(new Item.Properties()));
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1)));
	public static final Item END_CRYSTAL = register("end_crystal", new Item(new Item.Properties()));
	/**
	 * Only the eat animation is set here; the game's golden apple also carries food and effect
	 * data, so eating it does nothing in this stub.
	 */
	public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties().useAnimation(ItemUseAnimation.EAT)));

	private static Item block(Block block) {
		return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String id, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, id, item);
	}
}
