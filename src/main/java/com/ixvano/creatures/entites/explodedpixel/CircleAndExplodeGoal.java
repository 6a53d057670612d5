/*
 * Drives the mob at the nearest visible player within 30 blocks who is neither creative nor under
 * water: it approaches, then circles that player at a shrinking radius and ignites once it has
 * circled longer than the configured explode time. tick runs a two-state machine that switches to
 * circling within 8 blocks with sight, and back to approaching beyond 20 blocks. canUse,
 * canContinueToUse, start and stop keep the entity's combat flag matched to whether the goal runs.
 * A shared sight-failure counter lets brief obstructions pass but ends pursuit after long ones,
 * and orbit points are screened with WaterLavaDetection.isPositionSafe.
 */
package com.ixvano.creatures.entites.explodedpixel;

import com.ixvano.creatures.entites.ai.WaterLavaDetection;
import com.ixvano.creatures.setup.config.SettedConfig;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class CircleAndExplodeGoal extends Goal {
    private final Mob mob;
    /**
     * Base navigation speed, read from SettedConfig when the goal is built; moveToPlayer
     * multiplies it by 1.2 beyond 8 blocks.
     */
    private final double moveSpeed;
    private Player targetPlayer;
    private int circlingTime = 0;
    /**
     * Picks the orbit side: true uses the perpendicular (-z, x) of the direction to the player,
     * false the opposite one. It is re-rolled on each start.
     */
    private boolean rotating;
    private boolean needsLargeRotation = false;
    /**
     * Ticks spent circling since the last switch into ROTATE_AROUND_PLAYER. It shrinks the orbit
     * radius, drives the height wave and, once past explodeTime, triggers ignition.
     */
    private int rotationTimer = 0;
    private int attackCooldown = 0;
    /**
     * Goes up by one on each check without sight and down by five on each check with sight,
     * floored at zero. Both canContinueToUse and tick update it.
     */
    private int lineOfSightFailures = 0;
    private final Random random = new Random();
    /**
     * Number of circling ticks before ignition, read once from config at construction.
     */
    private int explodeTime = SettedConfig.explode_time;

    private enum State {
        MOVE_TO_PLAYER,        // Mouvement vers le joueur
        ROTATE_AROUND_PLAYER   // Rotation autour du joueur
    }

    private State currentState = State.MOVE_TO_PLAYER;

    public CircleAndExplodeGoal(ExplodedPixelEntity mob, double speed) {
        this.mob = mob;
        this.moveSpeed = SettedConfig.flying_speed_exploded;
        this.rotating = random.nextBoolean();
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Looks up the nearest player within 30 blocks on every call and stores it for start and
        // tick.
        targetPlayer = mob.level().getNearestPlayer(mob, 30.0);

        if (targetPlayer != null && (targetPlayer.isCreative() || targetPlayer.isUnderWater())) {
            return false;
        }

        if (targetPlayer != null && !hasLineOfSight(targetPlayer)) {
            return false;
        }

        // Sets the combat flag as soon as the goal may run, before start is called.
        if (targetPlayer != null && mob instanceof ExplodedPixelEntity) {
            ((ExplodedPixelEntity) mob).setInCombat(true);
        }

        return targetPlayer != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The 35-block release range exceeds the 30-block acquire range, so a player just beyond
        // 30 blocks stays targeted.
        if (targetPlayer == null || !targetPlayer.isAlive() || mob.distanceTo(targetPlayer) > 35.0) {
            if (mob instanceof ExplodedPixelEntity) {
                ((ExplodedPixelEntity) mob).setInCombat(false);
            }
            return false;
        }

        if (targetPlayer.isCreative() || targetPlayer.isUnderWater()) {
            if (mob instanceof ExplodedPixelEntity) {
                ((ExplodedPixelEntity) mob).setInCombat(false);
            }
            return false;
        }

        if (!hasLineOfSight(targetPlayer)) {
            lineOfSightFailures++;
            // With sight blocked on every check and never restored, the goal ends on the 61st net
            // increase; a single visible check takes five off.
            if (lineOfSightFailures > 60) {
                if (mob instanceof ExplodedPixelEntity) {
                    ((ExplodedPixelEntity) mob).setInCombat(false);
                }
                return false;
            }
        } else {
            lineOfSightFailures = Math.max(0, lineOfSightFailures - 5);
        }

        return true;
    }

    @Override
    public void start() {
        // Every run begins by approaching, and rotationTimer is cleared so the orbit restarts at
        // its 6-block radius.
        mob.setTarget(targetPlayer);
        if (mob instanceof ExplodedPixelEntity) {
            ((ExplodedPixelEntity) mob).setInCombat(true);
        }
        currentState = State.MOVE_TO_PLAYER;
        rotationTimer = 0;
        lineOfSightFailures = 0;
        rotating = random.nextBoolean();
    }

    @Override
    public void stop() {
        if (mob instanceof ExplodedPixelEntity) {
            ((ExplodedPixelEntity) mob).setInCombat(false);
        }

        mob.getNavigation().stop();
        currentState = State.MOVE_TO_PLAYER;
        lineOfSightFailures = 0;

        // The mob's target is cleared only for a creative player; otherwise the mob keeps
        // targeting the player after the goal stops.
        if (targetPlayer != null && targetPlayer.isCreative()) {
            mob.setTarget(null);
        }
        targetPlayer = null;
    }

    @Override
    public void tick() {
        // stop nulls targetPlayer, including when tick itself calls it, so a later tick searches
        // again within 30 blocks before acting.
        if (targetPlayer == null) {
            targetPlayer = mob.level().getNearestPlayer(mob, 30.0);
            if (targetPlayer == null) {
                stop();
                return;
            }
        }

        // Here only a creative player who is also invisible stops the goal; canContinueToUse
        // handles other creative players.
        if (targetPlayer.isCreative() && targetPlayer.isInvisible()) {
            stop();
            return;
        }

        mob.setTarget(targetPlayer);

        if (!hasLineOfSight(targetPlayer)) {
            lineOfSightFailures++;
            // After more than 60 failures the mob goes back to approaching and the counter
            // restarts from zero.
            if (lineOfSightFailures > 60) {
                currentState = State.MOVE_TO_PLAYER;
                lineOfSightFailures = 0;
            }
        } else {
            lineOfSightFailures = Math.max(0, lineOfSightFailures - 5);
        }

        if (attackCooldown > 0) {
            attackCooldown--;
        }

        switch (currentState) {
            case MOVE_TO_PLAYER:
                moveToPlayer();
                // Starts circling only within 8 blocks and with clear sight. rotationTimer
                // restarts each time, so leaving and re-entering the orbit delays ignition.
                if (mob.distanceTo(targetPlayer) <= 8.0 && hasLineOfSight(targetPlayer)) {
                    currentState = State.ROTATE_AROUND_PLAYER;
                    rotationTimer = 0;
                }
                break;

            case ROTATE_AROUND_PLAYER:
                rotateAroundPlayer();
                rotationTimer++;

                // Beyond 20 blocks the mob returns to approaching, yet the ignition check below
                // still runs this tick.
                if (mob.distanceTo(targetPlayer) > 20.0) {
                    currentState = State.MOVE_TO_PLAYER;
                }

                // The constructor only accepts ExplodedPixelEntity, so this cast holds.
                if (rotationTimer > explodeTime) {
                    ((ExplodedPixelEntity) mob).ignite();
                }
                break;
        }
    }

    /**
     * Casts a ray between the two eye positions against block collision shapes while ignoring
     * fluids. A MISS means no colliding block lies between them.
     */
    private boolean hasLineOfSight(Player target) {
        if (target == null) return false;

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
     * Counts the eight horizontal neighbours at the mob's block level that have a non-empty
     * collision shape. More than 75 percent means at least seven of eight, so six blocked
     * neighbours still let the mob move.
     */
    private boolean isTrappedOrEnclosed() {
        Level level = mob.level();
        BlockPos mobPos = mob.blockPosition();

        int blockedDirections = 0;
        int[][] directions = {
                {1, 0},   // Est
                {-1, 0},  // Ouest
                {0, 1},   // Sud
                {0, -1},  // Nord
                {1, 1},   // Sud-Est
                {1, -1},  // Nord-Est
                {-1, 1},  // Sud-Ouest
                {-1, -1}  // Nord-Ouest
        };

        for (int[] dir : directions) {
            BlockPos checkPos = mobPos.offset(dir[0], 0, dir[1]);
            BlockState blockState = level.getBlockState(checkPos);

            if (!blockState.isAir() && !blockState.getCollisionShape(level, checkPos).isEmpty()) {
                blockedDirections++;
            }
        }

        return (double) blockedDirections / directions.length > 0.75;
    }

    private void moveToPlayer() {
        if (targetPlayer == null || isTrappedOrEnclosed()) {
            mob.getNavigation().stop();
            return;
        }

        mob.getNavigation().moveTo(targetPlayer, moveSpeed);
        mob.getLookControl().setLookAt(targetPlayer, 30.0F, 30.0F);

        // Beyond 8 blocks a second moveTo, aimed at the player's current position at 1.2 times
        // speed, is issued after the entity path and overrides it. Within 8 blocks only the entity
        // path at base speed applies.
        if (mob.distanceTo(targetPlayer) > 8.0) {
            Vec3 playerPos = targetPlayer.position();
            mob.getNavigation().moveTo(playerPos.x, playerPos.y, playerPos.z, moveSpeed * 1.2);
        }
    }

    /**
     * Aims each tick at a point beside the player, at right angles to the line from mob to player;
     * as the mob moves, that point moves ahead of it, so the mob circles.
     */
    private void rotateAroundPlayer() {
        Vec3 mobPosition = this.mob.position();
        Vec3 playerPosition = this.targetPlayer.position();

        // Orbit height is the top of the player's bounding box, with a sine wave added below.
        double baseHeight = playerPosition.y + this.targetPlayer.getBbHeight();

        Vec3 directionToPlayer = playerPosition.subtract(mobPosition).normalize();
        Vec3 perpendicularDirection;

        if (this.rotating) {
            // For direction (1, 0, 0), true gives (0, 0, 1) and false gives (0, 0, -1). The
            // direction keeps its vertical part when normalized, so a mob high above the player
            // gets a shorter sideways vector and a tighter circle.
            perpendicularDirection = new Vec3(-directionToPlayer.z, 0, directionToPlayer.x);
        } else {
            perpendicularDirection = new Vec3(directionToPlayer.z, 0, -directionToPlayer.x);
        }

        // The radius shrinks by 0.015 blocks per circling tick from 6.0 down to the 1.5 minimum,
        // which it reaches after 300 ticks.
        double circleDistance = Math.max(1.5, 6.0 - this.rotationTimer * 0.015);
        Vec3 testPosition = playerPosition.add(perpendicularDirection.scale(circleDistance));

        // Vertical swing of plus or minus 0.6 blocks with a period of about 42 ticks (2π / 0.15).
        double heightWave = Math.sin(this.rotationTimer * 0.15) * 0.6;
        testPosition = new Vec3(testPosition.x, baseHeight + heightWave, testPosition.z);

        if (!WaterLavaDetection.isPositionSafe(this.mob, testPosition)) {
            // When the point is unsafe, radii 0.3 closer are tried down to 1.5; if none passes,
            // the first unsafe point is still used.
            for (double radius = circleDistance - 0.3; radius >= 1.5; radius -= 0.3) {
                Vec3 closerPosition = playerPosition.add(perpendicularDirection.scale(radius));
                closerPosition = new Vec3(closerPosition.x, baseHeight + heightWave, closerPosition.z);

                if (WaterLavaDetection.isPositionSafe(this.mob, closerPosition)) {
                    circleDistance = radius;
                    testPosition = closerPosition;
                    break;
                }
            }
        }

        // Adds up to 0.1 block of random offset up or down each tick.
        double heightVariation = (this.random.nextDouble() * 0.2) - 0.1;
        Vec3 rotatePosition = new Vec3(
                testPosition.x,
                testPosition.y + heightVariation,
                testPosition.z
        );

        this.mob.getNavigation().moveTo(rotatePosition.x, rotatePosition.y, rotatePosition.z, moveSpeed);

        this.mob.getLookControl().setLookAt(this.targetPlayer.getX(), this.targetPlayer.getEyeY(), this.targetPlayer.getZ(), 360.0F, 90.0F);

        double dx = this.targetPlayer.getX() - this.mob.getX();
        double dz = this.targetPlayer.getZ() - this.mob.getZ();
        // atan2 gives the angle from the +x axis, and subtracting 90 turns it into Minecraft yaw,
        // where 0 faces +z. For example, a player due +z gives atan2 of 90 degrees and yaw 0. Body
        // and head are set directly so the mob faces the player whatever its movement direction.
        float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        this.mob.setYRot(targetYaw);
        this.mob.yBodyRot = targetYaw;
        this.mob.yHeadRot = targetYaw;
    }
}
