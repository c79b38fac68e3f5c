// Stand-in for net.minecraft.world.entity.EquipmentSlot (game/loader API; not the real code).
package net.minecraft.world.entity;

/** Equipment slots; armour slots carry the player's inventory index. */
public enum EquipmentSlot {
	MAINHAND(Type.HAND, -1), OFFHAND(Type.HAND, 40), FEET(Type.HUMANOID_ARMOR, 36), LEGS(Type.HUMANOID_ARMOR, 37),
	CHEST(Type.HUMANOID_ARMOR, 38), HEAD(Type.HUMANOID_ARMOR, 39), BODY(Type.ANIMAL_ARMOR, -1), SADDLE(Type.SADDLE, -1);

	private final Type type;
	private final int inventoryIndex;

	EquipmentSlot(Type type, int inventoryIndex) {
		this.type = type;
		this.inventoryIndex = inventoryIndex;
	}

	public boolean isArmor() { return type == Type.HUMANOID_ARMOR; }

	/** Index in the player's Inventory, -1 for none (main hand: the selected slot). */
	public int getInventoryIndex() { return inventoryIndex; }

	/** Slot groups. */
	public enum Type {
		HAND, HUMANOID_ARMOR, ANIMAL_ARMOR, SADDLE
	}
}
