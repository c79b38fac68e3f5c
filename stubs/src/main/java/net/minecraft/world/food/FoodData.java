// Stand-in for net.minecraft.world.food.FoodData (game/loader API; not the real code).
package net.minecraft.world.food;

/** Hunger and saturation. */
public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5f;

	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int level) { foodLevel = level; }
	public float getSaturationLevel() { return saturationLevel; }
}
