/*
 * Predicts a projectile's flight by stepping it one tick at a time. Each tick applies drag and
 * gravity according to the Motion's Physics kind, then tests the step against block colliders and
 * nearby hittable entities. The nearest entity along the step wins; otherwise a block hit ends the
 * path. The loop also stops after maxTicks, when the projectile falls below the kill height, or
 * when it has almost no speed left. The Trajectory holds every visited point, the flight time
 * including a fractional last tick, and what was hit.
 */
package net.peldatix.module.modules.render.trajectories;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Simule une trajectoire tick par tick (gravité, inertie dans l'air et dans l'eau).
 * Le temps fractionnaire vient de l'interpolation entre le dernier point en l'air et
 * l'impact.
 */
public final class TrajectorySimulator {

    /**
     * ARROW applies air drag and gravity after moving and water drag before it; THROWABLE and
     * HURTING apply all their drag before moving.
     */
    public enum Physics { ARROW, THROWABLE, HURTING }

    /**
     * Gravity is subtracted from vertical speed once per tick, and the inertia factors multiply
     * the velocity each tick in air or water.
     */
    public record Motion(Physics physics, double gravity, float airInertia, float waterInertia) {
        public static final Motion ARROW = new Motion(Physics.ARROW, 0.05D, 0.99f, 0.6f);
        public static final Motion TRIDENT = new Motion(Physics.ARROW, 0.05D, 0.99f, 0.99f);
        public static final Motion WIND_CHARGE = new Motion(Physics.HURTING, 0.0D, 1.0f, 0.8f);

        public static Motion throwable(double gravity) {
            return new Motion(Physics.THROWABLE, gravity, 0.99f, 0.8f);
        }
    }

    public record Trajectory(
            List<Vec3> points,
            float ticks,
            HitResult.Type hit,
            Direction face,
            Entity entity,
            ItemStack item
    ) {
        /**
         * This is never empty, since simulate always adds the start point.
         */
        public Vec3 end() {
            return this.points.getLast();
        }
    }

    private TrajectorySimulator() {}

    public static Trajectory simulate(
        Level level,
        Vec3 start,
        Vec3 velocity,
        Motion motion,
        int maxTicks,
        Entity self,
        Entity ignored,
        int age,
        ItemStack item
    ) {
        List<Vec3> points = new ArrayList<>();
        points.add(start);
        Vec3 pos = start;
        Vec3 vel = velocity;
        // Below 64 blocks under the level's minimum height the path is cut off.
        double killHeight = level.getMinY() - 64;

        for (int tick = 0; tick < maxTicks; tick++) {
            // Water is checked at the block containing the position before the move, so the whole
            // step uses that tick's drag.
            boolean wet = level.getFluidState(BlockPos.containing(pos)).is(FluidTags.WATER);

            switch (motion.physics()) {
                case ARROW:
                    if (wet) {
                        vel = vel.scale(motion.waterInertia());
                    }
                    break;
                case THROWABLE:
                    vel = vel.add(0.0D, -motion.gravity(), 0.0D)
                            .scale(wet ? motion.waterInertia() : motion.airInertia());
                    break;
                case HURTING:
                    vel = vel.scale(wet ? motion.waterInertia() : motion.airInertia());
                    break;
            }

            Vec3 next = pos.add(vel);

            // Fluids are ignored, so water slows the projectile but never ends the path.
            BlockHitResult block = level.clip(new ClipContext(
                    pos, next, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, CollisionContext.empty()
            ));
            Vec3 stop = block.getType() != HitResult.Type.MISS ? block.getLocation() : next;

            // The grace margin around entity hitboxes grows with the projectile's age, up to 0.3 blocks.
            float margin = Math.max(0.0F, Math.min(0.3F, (age + tick - 2) / 20.0F));
            Entity hitEntity = null;
            Vec3 hitPos = null;
            double best = Double.MAX_VALUE;
            // The search box around the segment is widened by 1 + margin, so entities whose boxes
            // only reach into the path are still found.
            AABB sweep = new AABB(pos, stop).inflate(1.0D + margin);
            for (Entity candidate : level.getEntities(
                    self, sweep, entity -> entity != ignored && entity.canBeHitByProjectile() && !entity.isSpectator()
            )) {
                // Only the segment up to the block hit is tested, so an entity counts only if it
                // lies in front of that block. Among the hits, the one closest to pos by squared
                // distance wins.
                Optional<Vec3> clip = candidate.getBoundingBox().inflate(margin).clip(pos, stop);
                if (clip.isPresent()) {
                    double distance = pos.distanceToSqr(clip.get());
                    if (distance < best) {
                        best = distance;
                        hitEntity = candidate;
                        hitPos = clip.get();
                    }
                }
            }

            if (hitEntity != null || block.getType() != HitResult.Type.MISS) {
                Vec3 end = hitEntity != null ? hitPos : stop;
                double full = vel.length();
                // The fraction is the share of this tick's step flown before impact. For example,
                // a speed of 2 with the hit 0.5 away gives tick + 0.25.
                float fraction = full < 1.0E-6D ? 0.0F : (float) Math.min(1.0D, pos.distanceTo(end) / full);
                points.add(end);
                return hitEntity != null
                        ? new Trajectory(points, tick + fraction, HitResult.Type.ENTITY, null, hitEntity, item)
                        : new Trajectory(points, tick + fraction, HitResult.Type.BLOCK, block.getDirection(), null, item);
            }

            points.add(next);
            pos = next;

            if (motion.physics() == Physics.ARROW) {
                if (!wet) {
                    vel = vel.scale(motion.airInertia());
                }
                vel = vel.add(0.0D, -motion.gravity(), 0.0D);
            }

            // Near-zero speed means the projectile has effectively stopped, and further ticks
            // would add only duplicate points.
            if (pos.y < killHeight || vel.lengthSqr() < 1.0E-8D) {
                break;
            }
        }

        // For a miss, the time is the number of whole steps taken.
        return new Trajectory(points, points.size() - 1, HitResult.Type.MISS, null, null, item);
    }
}
