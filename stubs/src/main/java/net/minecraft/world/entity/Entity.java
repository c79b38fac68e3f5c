// Stand-in for net.minecraft.world.entity.Entity (game/loader API; not the real code).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Anything in the world: position, rotation, velocity as plain data. */
public abstract class Entity {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private final EntityType<?> type;
	private final Level level;
	private int id = NEXT_ID.getAndIncrement();
	private UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	private boolean onGround;
	private boolean noGravity;
	private Entity vehicle;
	private RemovalReason removalReason;
	public double xo, yo, zo;
	public float yRotO, xRotO;
	public int tickCount;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID getUUID() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }

	public Component getName() { return type.getDescription(); }

	// Position and rotation

	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public Vec3 position() { return position; }
	public BlockPos blockPosition() { return BlockPos.containing(position); }

	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

	/** Places the entity with a rotation; the previous position and rotation are set too. */
	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
		setOldPosAndRot();
	}

	public void setOldPosAndRot() {
		xo = getX();
		yo = getY();
		zo = getZ();
		yRotO = yRot;
		xRotO = xRot;
	}

	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	/**
	 * This stub clamps pitch to plus or minus 90 on every set; the game's setter stores any finite
	 * value and clamps only in turn.
	 */
	public void setXRot(float xRot) { this.xRot = Math.max(-90f, Math.min(90f, xRot)); }
	public float getViewYRot(float partialTick) { return partialTick == 1f ? yRot : yRotO + (yRot - yRotO) * partialTick; }
	public float getViewXRot(float partialTick) { return partialTick == 1f ? xRot : xRotO + (xRot - xRotO) * partialTick; }
	/** Turns by mouse deltas (degrees x 0.15), pitch clamped to +-90. */
	public void turn(double yRot, double xRot) {
		float dx = (float) xRot * 0.15f, dy = (float) yRot * 0.15f;
		setXRot(getXRot() + dx);
		setYRot(getYRot() + dy);
		xRotO = Math.max(-90f, Math.min(90f, xRotO + dx));
		yRotO += dy;
	}

	public Direction getDirection() { return Direction.fromYRot(yRot); }
	public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }

	public Vec3 getPosition(float partialTick) {
		return new Vec3(xo + (getX() - xo) * partialTick, yo + (getY() - yo) * partialTick, zo + (getZ() - zo) * partialTick);
	}

	public float getEyeHeight() { return type.getEyeHeight(); }
	public Vec3 getEyePosition(float partialTick) { return getPosition(partialTick).add(0, getEyeHeight(), 0); }
	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }

	public AABB getBoundingBox() {
		double w = getBbWidth() / 2.0;
		return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
	}

	public double distanceToSqr(double x, double y, double z) {
		double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double distanceToSqr(Vec3 p) { return distanceToSqr(p.x, p.y, p.z); }
	public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }

	// Movement

	public Vec3 getDeltaMovement() { return deltaMovement; }
	public boolean onGround() { return onGround; }

	/** Gravity per tick (0 without gravity). */
	public final double getGravity() { return noGravity ? 0.0 : getDefaultGravity(); }

	protected double getDefaultGravity() { return 0.0; }

	public Entity getVehicle() { return vehicle; }

	// State

	public boolean isSpectator() { return false; }
	public boolean isPickable() { return false; }
	public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }
	public boolean isAlive() { return !isRemoved(); }
	public boolean isRemoved() { return removalReason != null; }
	/**
	 * This stub overwrites any earlier reason and does nothing else; the game keeps the first
	 * reason, detaches passengers and runs its removal callbacks.
	 */
	public void setRemoved(RemovalReason reason) { removalReason = reason; }

	/** One game tick: remembers the old position and counts the tick. */
	public void tick() {
		// The game's tick also runs its base update for fire, fluids, portals and freezing; this
		// stub does nothing more.
		setOldPosAndRot();
		tickCount++;
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", " + position + "]"; }

	/** Why an entity left the world. */
	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
