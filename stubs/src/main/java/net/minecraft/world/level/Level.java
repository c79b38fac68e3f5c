// Stand-in for net.minecraft.world.level.Level (game/loader API; not the real code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A world as plain data: entities, block states (air by default), block entities, time, weather, biomes. */
public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
	public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");

	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private ResourceKey<Level> dimension;
	private long dayTime;
	private long gameTime;
	private float rainLevel;
	private float thunderLevel;
	private Difficulty difficulty = Difficulty.NORMAL;

	protected Level() {
		this(OVERWORLD);
	}

	protected Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	private static ResourceKey<Level> dimensionKey(String id) {
		return ResourceKey.create(Identifier.withDefaultNamespace("dimension"), Identifier.withDefaultNamespace(id));
	}

	public ResourceKey<Level> dimension() { return dimension; }

	public Difficulty getDifficulty() { return difficulty; }

	/**
	 * Fixed at -64 for every dimension here, while the game takes it from the dimension type,
	 * which gives 0 in the Nether.
	 */
	public int getMinY() { return -64; }

	// Entities

	public Iterable<Entity> entitiesForRendering() { return entities; }

	public void addEntity(Entity entity) { entities.add(entity); }

	public void removeEntity(int id, Entity.RemovalReason reason) {
		entities.removeIf(e -> {
			if (e.getId() != id) return false;
			e.setRemoved(reason);
			return true;
		});
	}

	public Entity getEntity(int id) {
		for (Entity e : entitiesForRendering()) if (e.getId() == id) return e;
		return null;
	}

	public List<Player> players() {
		List<Player> out = new ArrayList<>();
		for (Entity e : entitiesForRendering()) if (e instanceof Player p) out.add(p);
		return out;
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : entitiesForRendering()) {
			if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
		}
		return out;
	}

	// Blocks

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/** Sets a block and keeps its block entity in step; flags are ignored. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);
		BlockEntity old = blockEntities.get(pos);
		if (old != null && old.getBlockState().getBlock() == state.getBlock()) {
			old.setBlockState(state);
		} else {
			blockEntities.remove(pos);
			BlockEntity created = state.getBlock().newBlockEntity(pos, state);
			if (created != null) blockEntities.put(pos, created);
		}
		return true;
	}

	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	/** All block entities by position. */
	public Map<BlockPos, BlockEntity> getBlockEntities() { return Collections.unmodifiableMap(blockEntities); }

	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

	public LevelChunk getChunk(int chunkX, int chunkZ) { return new LevelChunk(this, new ChunkPos(chunkX, chunkZ)); }

	/** Ray test against full-cube blocks with collision (and fluids unless the context says NONE). */
	public BlockHitResult clip(ClipContext ctx) {
		Vec3 from = ctx.getFrom(), to = ctx.getTo();
		Vec3 d = to.subtract(from);
		int steps = Math.max(1, (int) Math.ceil(d.length() / 0.05));
		BlockPos last = null;
		for (int i = 0; i <= steps; i++) {
			BlockPos pos = BlockPos.containing(from.add(d.scale(i / (double) steps)));
			if (pos.equals(last)) continue;
			last = pos;
			BlockState state = getBlockState(pos);
			boolean fluid = ctx.getFluid() != ClipContext.Fluid.NONE && !state.getFluidState().isEmpty();
			if (!state.getBlock().hasCollision() && !fluid) continue;
			AABB cube = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
			Vec3 hit = cube.clip(from, to).orElse(null);
			if (hit == null) continue;
			return new BlockHitResult(hit, face(cube, hit), pos, false);
		}
		return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
	}

	private static Direction face(AABB b, Vec3 p) {
		double[] dist = {p.y - b.minY, b.maxY - p.y, p.z - b.minZ, b.maxZ - p.z, p.x - b.minX, b.maxX - p.x};
		int best = 0;
		for (int i = 1; i < 6; i++) if (Math.abs(dist[i]) < Math.abs(dist[best])) best = i;
		return Direction.values()[best];
	}

	// Biomes

	public Holder<Biome> getBiome(BlockPos pos) {
		// Every position gives plains here; the game looks the biome up from the world.
		return Holder.of(Biomes.PLAINS, new Biome());
	}

	// Time and weather

	public long getDayTime() { return dayTime; }

	public void setDayTime(long time) { dayTime = time; }

	public long getGameTime() { return gameTime; }

	public void setGameTime(long time) { gameTime = time; }

	public void setRainLevel(float level) { rainLevel = level; }

	/**
	 * partialTick is ignored here; the game blends the previous and current thunder and rain
	 * levels by it.
	 */
	public float getThunderLevel(float partialTick) { return thunderLevel * rainLevel; }

	public boolean isRaining() { return rainLevel > 0.2f; }

	public boolean isThundering() { return getThunderLevel(1f) > 0.9f; }
}
