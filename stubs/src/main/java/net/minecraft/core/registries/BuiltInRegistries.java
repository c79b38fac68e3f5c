// Stand-in for net.minecraft.core.registries.BuiltInRegistries (game/loader API; not the real code).
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The registries, filled with the constants of Blocks, Items, EntityType and SoundEvents. */
public final class BuiltInRegistries {
	public static final DefaultedRegistry<Block> BLOCK = new Defaulted<>();
	public static final DefaultedRegistry<Item> ITEM = new Defaulted<>();
	public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = new Defaulted<>();
	public static final Registry<SoundEvent> SOUND_EVENT = new MappedRegistry<>();

	static {
		// Loading the holders registers their constants (a holder already loading is skipped).
		for (Class<?> c : new Class<?>[] {Blocks.class, Items.class, EntityType.class, SoundEvents.class}) {
			try {
				Class.forName(c.getName(), true, c.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A registry whose ids have a default (the stand-in keeps none). */
	private static final class Defaulted<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
	}
}
