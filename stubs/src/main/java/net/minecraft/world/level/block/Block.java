// Stand-in for net.minecraft.world.level.block.Block (game/loader API; not the real code).
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringUtil;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** A block kind: hardness, tags, collision, fluid and default state. */
public class Block implements ItemLike {
	private final Properties properties;
	private BlockState defaultState = new BlockState(this, Map.of());

	public Block(Properties properties) {
		this.properties = properties;
	}

	protected final void registerDefaultState(BlockState state) { this.defaultState = state; }

	public final BlockState defaultBlockState() { return defaultState; }

	public String getDescriptionId() {
		Identifier id = BuiltInRegistries.BLOCK.getKey(this);
		return id == null ? "block.unregistered" : id.toLanguageKey("block");
	}

	public MutableComponent getName() {
		// The game returns a plain translatable name with no fallback; this stub adds a
		// title-cased fallback built from the description id.
		return Component.translatableWithFallback(getDescriptionId(), StringUtil.titleCase(getDescriptionId()));
	}

	public Set<TagKey<Block>> getTags() { return properties.tags; }

	public boolean hasCollision() { return properties.collision; }

	public boolean isAir() { return properties.air; }

	public FluidState getFluidState() { return properties.fluid.defaultFluidState(); }

	/** Block entity for a placed block, null if it has none. */
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

	@Override
	public Item asItem() { return BlockItem.BY_BLOCK.getOrDefault(this, Items.AIR); }

	@Override
	public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }

	/** Builder of a block's data. */
	public static class Properties {
		float destroyTime;
		boolean collision = true;
		boolean air;
		Fluid fluid = Fluids.EMPTY;
		final Set<TagKey<Block>> tags = new HashSet<>();

		public static Properties of() { return new Properties(); }

		/**
		 * Only the destroy time is set here; in the game this one-argument form sets explosion
		 * resistance to the same value as well.
		 */
		public Properties strength(float destroyTime) {
			this.destroyTime = destroyTime;
			return this;
		}

		public Properties noCollision() {
			collision = false;
			return this;
		}

		public Properties air() {
			air = true;
			return noCollision();
		}

		public Properties liquid(Fluid fluid) {
			this.fluid = fluid;
			return noCollision();
		}

		public Properties tag(TagKey<Block> tag) {
			tags.add(tag);
			return this;
		}
	}
}
