/*
 * Runs a melee attack on the nearest player within 30 blocks. canUse picks the target, start
 * resets the state machine, and tick switches between approaching, circling and dashing in to hit.
 * attackCooldown and rotationTimer carry over between ticks to space out hits and shrink the
 * circle. Eye-to-eye ray casts gate starting, dashing and continuing, and lineOfSightFailures lets
 * short losses of sight pass. When the mob is a Pixel8BEntity, the goal also raises and lowers its
 * synched combat flag.
 */
package com.ixvano.creatures.entites.pixel8b;

import com.ixvano.creatures.entites.ai.WaterLavaDetection;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class HitAndRollBackGoal extends Goal {
    private final Mob mob;
    private final double moveSpeed;
    private final double rollBackDistance;
    private Player targetPlayer;
    private final Random random = new Random();
    private int rollBackTimer = 0;
    /**
     * Counts ticks spent circling. It is reset to 0 on every entry into ROTATE_AROUND_PLAYER and
     * drives both the shrinking radius and the dash delay in rotateAroundPlayer.
     */
    private int rotationTimer = 0;
    /**
     * Picks which side of the player the circle target lies on, and so the turning direction; it
     * is redrawn after each hit.
     */
    private boolean rotating;
    private State currentState;
    private int comboHits;
    /**
     * Ticks left before a new dash may start. It is set to 10 after a hit and counted down once
     * per tick call.
     */
    private int attackCooldown = 0;

    // Ticks without line of sight before the goal gives up
    private int lineOfSightFailures = 0;

    private enum State {
        MOVE_TO_PLAYER,
        DASH_AND_ATTACK,
        DODGE_SMART,
        ROTATE_AROUND_PLAYER
    }

    /**
     * Claiming MOVE and LOOK keeps other goals that use those flags from running alongside this
     * one.
     */
    public HitAndRollBackGoal(Mob mob, double moveSpeed, double rollBackDistance) {
        this.mob = mob;
        this.moveSpeed = moveSpeed;
        this.rollBackDistance = rollBackDistance;
        this.rotating = random.nextBoolean();
        this.comboHits = 0;
        this.currentState = State.MOVE_TO_PLAYER;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Re-queried each time the selector polls; the result stays in targetPlayer for start and
        // tick.
        targetPlayer = mob.level().getNearestPlayer(mob, 30.0D);

        // Creative or submerged players are not picked, and the same test in canContinueToUse
        // drops them mid-fight.
        if (targetPlayer != null && (targetPlayer.isCreative() || targetPlayer.isUnderWater())) {
            return false;
        }

        if (targetPlayer != null && !hasLineOfSight(targetPlayer)) {
            return false;
        }

        // Sets the combat flag as soon as a usable target is found, even before start runs.
        if (targetPlayer != null && mob instanceof Pixel8BEntity pixel8b) {
            pixel8b.setInCombat(true);
        }

        return targetPlayer != null;
    }

    @Override
    public boolean canContinueToUse() {
        // 35 blocks is looser than the 30-block search in canUse, so a target can drift a little
        // out of range before the goal ends.
        if (targetPlayer == null || !targetPlayer.isAlive() || mob.distanceTo(targetPlayer) > 35.0D) {
            return false;
        }

        if (targetPlayer.isCreative() || targetPlayer.isUnderWater()) {
            return false;
        }

        // Tolerate short losses of sight; regaining sight reduces the counter faster
        if (!hasLineOfSight(targetPlayer)) {
            // Each blind tick adds 1 and each sighted tick subtracts 5. So 61 blind ticks in a row
            // end the goal, while 5 blind ticks followed by 1 sighted tick bring the counter back
            // to 0.
            lineOfSightFailures++;
            if (lineOfSightFailures > 60) {
                return false;
            }
        } else {
            lineOfSightFailures = Math.max(0, lineOfSightFailures - 5);
        }

        return true;
    }

    @Override
    public void start() {
        // Repeats the canUse checks because target and sight may have changed. If either fails,
        // the previous state and counters are left as they were.
        if (targetPlayer == null) {
            return;
        }

        if (!hasLineOfSight(targetPlayer)) {
            return;
        }

        mob.setTarget(targetPlayer);
        if (mob instanceof Pixel8BEntity pixel8b) {
            pixel8b.setInCombat(true);
        }
        currentState = State.MOVE_TO_PLAYER;
        attackCooldown = 0;
        lineOfSightFailures = 0;
    }

    @Override
    public void stop() {
        if (mob instanceof Pixel8BEntity pixel8b) {
            pixel8b.setInCombat(false);
        }
        // Resets the combo and sight counters so the next start begins fresh. The mob's attack
        // target is cleared only for a creative player.
        mob.getNavigation().stop();
        currentState = State.MOVE_TO_PLAYER;
        comboHits = 0;
        lineOfSightFailures = 0;

        if (targetPlayer != null && targetPlayer.isCreative()) {
            mob.setTarget(null);
        }
    }

    @Override
    public void tick() {

        // tick calls stop itself for an invisible creative player and skips the state machine for
        // this tick.
        if (targetPlayer != null && targetPlayer.isCreative() && targetPlayer.isInvisible()) {
            stop();
            return;
        }

        // Reasserted every tick, so the mob's target stays on targetPlayer even if something else
        // changed it.
        mob.setTarget(targetPlayer);

        if (attackCooldown > 0) {
            attackCooldown--;
        }

        switch (currentState) {
            case MOVE_TO_PLAYER -> {
                moveToPlayer();

                // Within 8 blocks, with the cooldown over and a clear ray, a coin flip picks
                // either a direct dash or a round of circling first.
                if (mob.distanceTo(targetPlayer) <= 8.0D && attackCooldown <= 0 && hasLineOfSight(targetPlayer)) {

                    if (random.nextBoolean()) {
                        currentState = State.DASH_AND_ATTACK;
                    } else {
                        currentState = State.ROTATE_AROUND_PLAYER;
                        rotationTimer = 0;
                    }
                }
            }

            case DASH_AND_ATTACK -> {

                // A lost ray sends the mob back to circling with a fresh timer.
                if (!hasLineOfSight(targetPlayer)) {
                    currentState = State.ROTATE_AROUND_PLAYER;
                    rotationTimer = 0;
                    break;
                }

                Vec3 playerPos = targetPlayer.position();
                // Paths to the player's current position at 1.5 times the speed. The request is
                // issued again every tick, so the path follows a moving player.
                mob.getNavigation().moveTo(playerPos.x, playerPos.y, playerPos.z, moveSpeed * 1.5D);
                mob.getLookControl().setLookAt(targetPlayer, 30.0F, 30.0F);

                // canReachTarget needs 3 blocks or less with no solid block between the body
                // centers. Until then, the dash keeps closing in on later ticks.
                if (canReachTarget()) {
                    attackPlayer();

                    currentState = State.ROTATE_AROUND_PLAYER;
                    rotationTimer = 0;
                    // After a hit, the mob circles again, possibly in the other direction, and
                    // cannot dash for the next 10 ticks.
                    attackCooldown = 10;
                    rotating = random.nextBoolean();
                }
            }

            case ROTATE_AROUND_PLAYER -> {

                rotateAroundPlayer();
                rotationTimer++;

                // Only a distance above 20 returns to the approach. The switch back to dashing
                // happens inside rotateAroundPlayer.
                if (mob.distanceTo(targetPlayer) > 20.0) {
                    currentState = State.MOVE_TO_PLAYER;
                }
            }
        }
    }


    /**
     * Casts a ray from the mob's eyes to the player's eyes against block collision shapes,
     * ignoring fluids. Any block hit counts as blocked, since only a MISS returns true.
     */
    private boolean hasLineOfSight(Player target) {
        Level level = mob.level();
        Vec3 mobEyePos = mob.getEyePosition();
        Vec3 targetEyePos = target.getEyePosition();

        ClipContext clipContext = new ClipContext(
                mobEyePos,
                targetEyePos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                mob
        );

        HitResult hitResult = level.clip(clipContext);

        return hitResult.getType() == HitResult.Type.MISS;
    }

    /**
     * Samples points every half block along the segment between the two body centers, at mid
     * bounding-box height. For a distance of 2.2, the samples are at 0.5, 1.0, 1.5 and 2.0. Under
     * 0.5 there are no samples, and the target counts as reachable.
     */
    private boolean canReachTarget() {
        if (targetPlayer == null) return false;

        double distance = mob.distanceTo(targetPlayer);
        if (distance > 3.0) return false;

        // Step along the line between body centers and look for solid blocks
        Vec3 mobPos = mob.position().add(0, mob.getBbHeight() * 0.5, 0);
        Vec3 targetPos = targetPlayer.position().add(0, targetPlayer.getBbHeight() * 0.5, 0);
        Vec3 direction = targetPos.subtract(mobPos).normalize();

        double checkDistance = Math.min(distance, 3.0);
        for (double d = 0.5; d <= checkDistance; d += 0.5) {
            Vec3 checkPos = mobPos.add(direction.scale(d));
            BlockPos blockPos = BlockPos.containing(checkPos);
            BlockState blockState = mob.level().getBlockState(blockPos);

            // A sample blocks the hit only when its block is not air, has a collision shape, and
            // is not one of the four grass and fern blocks.
            if (!blockState.isAir() && !blockState.getCollisionShape(mob.level(), blockPos).isEmpty()) {
                // Grass and ferns do not block the attack
                if (!blockState.is(Blocks.SHORT_GRASS) &&
                        !blockState.is(Blocks.TALL_GRASS) &&
                        !blockState.is(Blocks.FERN) &&
                        !blockState.is(Blocks.LARGE_FERN) &&
                        !blockState.getCollisionShape(mob.level(), blockPos).isEmpty()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks only the eight horizontal neighbours at the mob's own block level; blocks above and
     * below are not considered.
     */
    private boolean isTrappedOrEnclosed() {
        Level level = mob.level();
        BlockPos mobPos = mob.blockPosition();

        // With 6 of 8 neighbours solid, the ratio is exactly 0.75 and does not count as enclosed;
        // 7 or 8 are needed.
        int blockedDirections = 0;
        int totalDirections = 8;
        int[][] directions = {
                {1, 0}, {-1, 0}, {0, 1}, {0, -1},
                {1, 1}, {1, -1}, {-1, 1}, {-1, -1}
        };

        for (int[] dir : directions) {
            BlockPos checkPos = mobPos.offset(dir[0], 0, dir[1]);
            BlockState blockState = level.getBlockState(checkPos);

            if (!blockState.isAir() && !blockState.getCollisionShape(level, checkPos).isEmpty()) {
                blockedDirections++;
            }
        }

        // Enclosed when more than three quarters of the neighbours are solid
        return (double) blockedDirections / totalDirections > 0.75;
    }


    /**
     * When enclosed, it only stops navigation for this call; the check repeats on every later call
     * from tick.
     */
    private void moveToPlayer() {

        if (isTrappedOrEnclosed()) {
            mob.getNavigation().stop();
            return;
        }

        mob.getNavigation().moveTo(targetPlayer, moveSpeed);
        mob.getLookControl().setLookAt(targetPlayer, 30.0F, 30.0F);

        // Beyond 8 blocks, a second request to the player's position at 1.2 times the speed
        // replaces the entity path just set.
        if (mob.distanceTo(targetPlayer) > 8.0D) {
            Vec3 playerPos = targetPlayer.position();
            mob.getNavigation().moveTo(playerPos.x, playerPos.y, playerPos.z, moveSpeed * 1.2D);
        }
    }

    private void attackPlayer() {

        // These guards repeat the dash checks, so attackPlayer does nothing against a creative or
        // unreachable player.
        if (targetPlayer.isCreative()) {
            return;
        }

        if (!canReachTarget()) {
            return;
        }

        Vec3 playerPos = targetPlayer.position();
        mob.getNavigation().moveTo(playerPos.x, playerPos.y, playerPos.z, moveSpeed * 1.5D);
        mob.getLookControl().setLookAt(targetPlayer, 60.0F, 60.0F);

        mob.doHurtTarget(targetPlayer);
        // comboHits cycles 0, 1, then back to 0 on the second hit.
        comboHits++;

        if (comboHits >= 2) {
            comboHits = 0;
        }
    }


    /**
     * Recomputes the circle target from the current positions on every call. The point lies beside
     * the player, across the mob-to-player line, so chasing it keeps the mob moving sideways
     * around the player.
     */
    private void rotateAroundPlayer() {
        Vec3 mobPosition = mob.position();
        Vec3 playerPosition = targetPlayer.position();

        // Target height is the top of the player's bounding box, so the mob circles at head level.
        double baseHeight = playerPosition.y + targetPlayer.getBbHeight();

        Vec3 directionToPlayer = playerPosition.subtract(mobPosition).normalize();
        Vec3 perpendicularDirection;
        if (rotating) {
            perpendicularDirection = new Vec3(-directionToPlayer.z, 0, directionToPlayer.x);
        } else {
            perpendicularDirection = new Vec3(directionToPlayer.z, 0, -directionToPlayer.x);
        }

        // Circle radius shrinks over time, down to 1.5 blocks
        double circleDistance = Math.max(1.5D, 6.0D - (rotationTimer * 0.015D));
        Vec3 testPosition = playerPosition.add(perpendicularDirection.scale(circleDistance));

        // Adds a vertical sine bob of up to 0.6 blocks either way, with one cycle about every 42
        // ticks (2π / 0.15).
        double heightWave = Math.sin(rotationTimer * 0.15D) * 0.6D;
        testPosition = new Vec3(testPosition.x, baseHeight + heightWave, testPosition.z);

        // The search stops at the first radius that passes. If none passes down to 1.5,
        // testPosition keeps the first point.
        if (!WaterLavaDetection.isPositionSafe(mob, testPosition)) {
            // Try smaller radii until a safe position is found
            for (double radius = circleDistance - 0.3D; radius >= 1.5D; radius -= 0.3D) {
                Vec3 closerPosition = playerPosition.add(perpendicularDirection.scale(radius));
                closerPosition = new Vec3(closerPosition.x, baseHeight + heightWave, closerPosition.z);

                if (WaterLavaDetection.isPositionSafe(mob, closerPosition)) {
                    circleDistance = radius;
                    testPosition = closerPosition;
                    break;
                }
            }
        }

        // Random jitter of ±0.1 blocks on top of the sine bob.
        double heightVariation = (random.nextDouble() * 0.2D) - 0.1D;
        Vec3 rotatePosition = new Vec3(
                testPosition.x,
                testPosition.y + heightVariation,
                testPosition.z
        );

        mob.getNavigation().moveTo(rotatePosition.x, rotatePosition.y, rotatePosition.z, moveSpeed);
        mob.getLookControl().setLookAt(targetPlayer.getX(), targetPlayer.getEyeY(), targetPlayer.getZ(), 360.0F, 90.0F);

        double dx = targetPlayer.getX() - mob.getX();
        double dz = targetPlayer.getZ() - mob.getZ();
        // atan2 measures the angle from +x, and subtracting 90 converts it to game yaw, where 0
        // faces +z. For example, a player straight along +z gives atan2 = 90 and yaw 0. Body, head
        // and rotation are set directly so the mob faces the player while strafing.
        float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.setYRot(targetYaw);
        mob.yBodyRot = targetYaw;
        mob.yHeadRot = targetYaw;

        // The delay is redrawn each call from 40 to 60. So a dash never starts before 41 ticks of
        // circling, and this part of the test always passes after 60. The mob must also be within
        // 4 blocks, and its own position must pass the safety check.
        int dashDelay = random.nextInt(21) + 40;
        if (rotationTimer > dashDelay &&
                mob.distanceTo(targetPlayer) < 4.0D &&
                WaterLavaDetection.isPositionSafe(mob, mobPosition) &&
                attackCooldown <= 0) {
            currentState = State.DASH_AND_ATTACK;
        }
    }
}
