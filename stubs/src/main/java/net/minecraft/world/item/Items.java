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
	public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
	public static final Item STONE = block(Blocks.STONE);
	public static final Item DIRT = block(Blocks.DIRT);
	public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
	public static final Item OAK_LOG = block(Blocks.OAK_LOG);
	public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
	public static final Item CHEST = block(Blocks.CHEST);
	public static final Item SHULKER_BOX = register("shulker_box", new BlockItem(Blocks.SHULKER_BOX, new Item.Properties().stacksTo(1)));
	public static final Item RED_SHULKER_BOX = register("red_shulker_box", new BlockItem(Blocks.RED_SHULKER_BOX, new Item.Properties().stacksTo(1)));
	public static final Item LEATHER_HELMET = register("leather_helmet", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.HEAD, 1, 0f, 55)));
	public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.CHEST, 3, 0f, 80)));
	public static final Item LEATHER_LEGGINGS = register("leather_leggings", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.LEGS, 2, 0f, 75)));
	public static final Item LEATHER_BOOTS = register("leather_boots", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.FEET, 1, 0f, 65)));
	public static final Item IRON_HELMET = register("iron_helmet", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.HEAD, 2, 0f, 165)));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.CHEST, 6, 0f, 240)));
	public static final Item IRON_LEGGINGS = register("iron_leggings", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.LEGS, 5, 0f, 225)));
	public static final Item IRON_BOOTS = register("iron_boots", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.FEET, 2, 0f, 195)));
	public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.HEAD, 3, 2f, 363)));
	public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.CHEST, 8, 2f, 528)));
	public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.LEGS, 6, 2f, 495)));
	public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.FEET, 3, 2f, 429)));
	public static final Item NETHERITE_HELMET = register("netherite_helmet", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.HEAD, 3, 3f, 407)));
	public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.CHEST, 8, 3f, 592)));
	public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.LEGS, 6, 3f, 555)));
	public static final Item NETHERITE_BOOTS = register("netherite_boots", new Item(new Item.Properties().humanoidArmor(EquipmentSlot.FEET, 3, 3f, 481)));
	public static final Item WOODEN_SWORD = register("wooden_sword", new Item(new Item.Properties().durability(59).attack(3, -2.4)));
	public static final Item WOODEN_AXE = register("wooden_axe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_AXE, 2f, 59).attack(6, -3.2).disablesBlocking(5f)));
	public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_PICKAXE, 2f, 59).attack(1, -2.8)));
	public static final Item WOODEN_SHOVEL = register("wooden_shovel", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_SHOVEL, 2f, 59).attack(1.5, -3.0)));
	public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().durability(250).attack(5, -2.4)));
	public static final Item IRON_AXE = register("iron_axe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_AXE, 6f, 250).attack(8, -3.1).disablesBlocking(5f)));
	public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_PICKAXE, 6f, 250).attack(3, -2.8)));
	public static final Item IRON_SHOVEL = register("iron_shovel", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_SHOVEL, 6f, 250).attack(3.5, -3.0)));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561).attack(6, -2.4)));
	public static final Item DIAMOND_AXE = register("diamond_axe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_AXE, 8f, 1561).attack(8, -3.0).disablesBlocking(5f)));
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_PICKAXE, 8f, 1561).attack(4, -2.8)));
	public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item(new Item.Properties().tool(BlockTags.MINEABLE_WITH_SHOVEL, 8f, 1561).attack(4.5, -3.0)));
	public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336).blocksAttacks()));
	public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
	public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
	public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
	public static final Item TRIDENT = register("trident", new TridentItem(new Item.Properties().durability(250).attack(8, -2.9)));
	public static final Item FIREWORK_ROCKET = register("firework_rocket", new Item(new Item.Properties()));
	public static final Item ENDER_PEARL = register("ender_pearl", new EnderpearlItem(new Item.Properties().stacksTo(16)));
	public static final Item SNOWBALL = register("snowball", new SnowballItem(new Item.Properties().stacksTo(16)));
	public static final Item EGG = register("egg", new EggItem(new Item.Properties().stacksTo(16)));
	public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new ExperienceBottleItem(new Item.Properties()));
	public static final Item SPLASH_POTION = register("splash_potion", new ThrowablePotionItem(new Item.Properties().stacksTo(1)));
	public static final Item WIND_CHARGE = register("wind_charge", new WindChargeItem(new Item.Properties()));
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1)));
	public static final Item END_CRYSTAL = register("end_crystal", new Item(new Item.Properties()));
	public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties().useAnimation(ItemUseAnimation.EAT)));
	public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1).useAnimation(ItemUseAnimation.DRINK)));

	private Items() {}

	private static Item block(Block block) {
		return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String id, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, id, item);
	}
}
