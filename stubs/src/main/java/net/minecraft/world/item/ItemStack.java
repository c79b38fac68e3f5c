// Stand-in for net.minecraft.world.item.ItemStack (game/loader API; not the real code).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.TypedInstance;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.state.BlockState;

/** An item kind, a count and the components changed on this stack. */
public final class ItemStack implements TypedInstance<Item> {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	private final Item item;
	private int count;
	/**
	 * Holds only added or changed values; unlike the game's patch, it cannot mark a default
	 * component as removed.
	 */
	private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

	public Item getItem() { return isEmpty() ? Items.AIR : item; }

	@Override
	public Holder<Item> typeHolder() { return Holder.of(null, getItem()); }

	public int getCount() { return isEmpty() ? 0 : count; }

	public void setCount(int count) {
		if (this != EMPTY) this.count = count;
	}

	public void grow(int n) { setCount(count + n); }

	public void shrink(int n) { setCount(count - n); }

	/** Takes up to n items off this stack into a new one. */
	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack out = copyWithCount(taken);
		shrink(taken);
		return out;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		if (isEmpty()) return null;
		return patch.containsKey(type) ? (T) patch.get(type) : item.getDefault(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T v = get(type);
		return v != null ? v : fallback;
	}

	public boolean has(DataComponentType<?> type) { return get(type) != null; }

	public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

	public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE); }

	public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

	public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }

	public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

	public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }

	public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }

	public ItemUseAnimation getUseAnimation() { return getItem().getUseAnimation(this); }

	/**
	 * Ignores names set on the stack; the game shows a CUSTOM_NAME component first.
	 */
	public Component getHoverName() { return getItem().getName(); }

	public ItemStack copy() { return copyWithCount(getCount()); }

	public ItemStack copyWithCount(int n) {
		if (isEmpty() || n <= 0) return EMPTY;
		ItemStack out = new ItemStack(item, n);
		out.patch.putAll(patch);
		return out;
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return isSameItem(a, b) && Objects.equals(a.patch, b.patch);
	}

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
