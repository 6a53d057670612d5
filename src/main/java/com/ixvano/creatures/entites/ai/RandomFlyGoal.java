package com.ixvano.creatures.entites.ai;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class RandomFlyGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private int hoverTime;
    private boolean isHovering;
    private Vec3 hoverCenter;

    public RandomFlyGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        // MOVE only, so other goals that need movement are kept out while this one runs.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Only runs without a target, and then on about one check in 20.
        return this.mob.getTarget() == null &&
                this.mob.getRandom().nextInt(20) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        // While hovering, only the countdown matters; a newly acquired target does not end the
        // hover early.
        if (isHovering) {
            return hoverTime > 0;
        }
        // Outside a hover the goal ends once a target appears or navigation finishes. If start
        // found no destination, navigation is already done and the goal ends at the next check.
        return this.mob.getTarget() == null &&
                !this.mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        RandomSource random = this.mob.getRandom();

        // Generate random position with height variation
        double x = this.mob.getX() + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
        double y = this.mob.getY() + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
        double z = this.mob.getZ() + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;

        // Hovering chance with safety checks
        if (this.mob.getRandom().nextFloat() < 0.25F) {
            // Hovering behavior - but check if current position is safe
            if (isPositionSafe(this.mob.position()) && !isNearLavaEdge(this.mob.position())) {
                startHovering();
            } else {
                // Current position is not safe, find new safe position
                isHovering = false;
                Vec3 safePos = getSafeRandomPosition();
                if (safePos != null) {
                    this.mob.getNavigation().moveTo(safePos.x, safePos.y, safePos.z, this.speed);
                }
            }
        } else {
            // Normal flying behavior with safety checks
            isHovering = false;

            Vec3 safePos = getSafeRandomPosition();
            if (safePos != null) {
                this.mob.getNavigation().moveTo(safePos.x, safePos.y, safePos.z, this.speed);
            }
        }
    }

    @Override
    public void tick() {
        // The post-decrement compares the old value, so a hover set to N ticks runs
        // performHoveringMovement N times. The counter only moves while isHovering is true.
        if (isHovering && hoverTime-- > 0) {
            performHoveringMovement();
        }
        // Out of a hover or a finished flight into danger: head for the nearest safe spot
        if (this.mob.getNavigation().isDone() && !isPositionSafe(this.mob.position())) {
            Vec3 safePos = findEmergencySafePosition();
            if (safePos != null) {
                isHovering = false;
                this.mob.getNavigation().moveTo(safePos.x, safePos.y, safePos.z, this.speed);
            }
        }
    }

    private void startHovering() {
        this.isHovering = true;
        // nextInt(30) gives 0..29, so the hover lasts 20 to 49 ticks.
        this.hoverTime = 20 + this.mob.getRandom().nextInt(30); // 20-49 ticks of hovering
        this.hoverCenter = this.mob.position();

        // Stop navigation completely and slow down movement
        this.mob.getNavigation().stop();
        var currentMovement = this.mob.getDeltaMovement();
        // For example, a vertical speed of -0.5 becomes max(0.02, -0.05) = 0.02. Any fall is
        // turned into a small rise, while horizontal speed keeps 30%.
        this.mob.setDeltaMovement(currentMovement.x * 0.3, Math.max(0.02, currentMovement.y * 0.1), currentMovement.z * 0.3); // Keep at least a slight upward drift
    }

    private void performHoveringMovement() {
        // On average this acts once every 8 ticks; on the other ticks the current velocity is left
        // unchanged.
        if (this.mob.getRandom().nextInt(8) == 0 && hoverCenter != null) { // Change direction on average every 8 ticks
            double maxOffset = 0.6; // Maximum drift range from center

            Vec3 currentPos = this.mob.position();
            Vec3 offsetFromCenter = currentPos.subtract(hoverCenter);

            // If too far from center, gently pull back
            if (offsetFromCenter.length() > maxOffset) {
                // Past 0.6 blocks from the centre, velocity is replaced by a 0.05 blocks/tick pull
                // straight back toward it.
                Vec3 pullBack = hoverCenter.subtract(currentPos).normalize().scale(0.05);
                this.mob.setDeltaMovement(pullBack.x, pullBack.y, pullBack.z);
            } else {
                // Random gentle movement with upward bias
                double dx = (this.mob.getRandom().nextDouble() - 0.5) * 0.04; // Smaller range
                // nextDouble is in [0,1), so dy ranges from -0.012 to just under 0.048, mostly
                // upward. dx and dz stay within about ±0.02.
                double dy = (this.mob.getRandom().nextDouble() - 0.2) * 0.06; // Slight upward bias
                double dz = (this.mob.getRandom().nextDouble() - 0.5) * 0.04;

                // Check if new movement would go over liquids (hovering has stricter requirements)
                Vec3 newPos = currentPos.add(dx, dy, dz);
                // If the nudged spot fails any check, no new velocity is set and the previous one
                // carries on.
                if (isPositionSafe(newPos) && !isNearLiquids(newPos, 4.0) && !isNearLavaEdge(newPos)) {
                    this.mob.setDeltaMovement(dx, dy, dz);
                }
            }
        }
    }

    private Vec3 getSafeRandomPosition() {
        Vec3 mobPos = this.mob.position();

        // Try multiple times to find a safe position
        for (int attempt = 0; attempt < 20; attempt++) {
            // Generate random direction with bias toward horizontal movement
            Vec3 randomDirection = Vec3.directionFromRotation(
                    this.mob.getRandom().nextFloat() * 30.0F - 15.0F, // Small pitch range
                    this.mob.getRandom().nextFloat() * 360.0F
            );

            // Random distance
            double distance = 4.0 + this.mob.getRandom().nextDouble() * 6.0; // 4-10 blocks

            // Calculate target position with proper height management
            double heightOffset = (this.mob.getRandom().nextDouble() - 0.2) * 3.0; // Gentle variation
            // Only the horizontal part of the direction is used, so the ±15° pitch shortens the
            // reach slightly: cos 15° ≈ 0.966, or at least about 3.9 of a 4-block distance. Height
            // comes from heightOffset alone, from -0.6 to just under 2.4.
            Vec3 targetPos = mobPos.add(
                    randomDirection.x * distance,
                    heightOffset,
                    randomDirection.z * distance
            );

            // Ensure minimum safe height above calculated position
            targetPos = ensureMinimumHeight(targetPos);

            // Check if target position is safe (not over liquids or in unsafe terrain)
            if (isTargetPositionSafe(mobPos, targetPos) &&
                    !isNearLiquids(targetPos, 4.0) &&
                    !isNearLavaEdge(targetPos)) {
                return targetPos;
            }
        }

        // Fallback: find alternative safe position
        Vec3 fallbackPos = findSafeAlternativePosition(mobPos, mobPos, 8.0);
        if (fallbackPos != null) {
            return fallbackPos;
        }

        // If absolutely nothing works, don't move
        return null;
    }

    private boolean isNearLavaEdge(Vec3 position) {
        BlockPos centerPos = BlockPos.containing(position);
        int checkRadius = 6;

        // Check around the position in all directions with expanded vertical range for waterfalls
        for (int dx = -checkRadius; dx <= checkRadius; dx++) {
            for (int dy = -checkRadius; dy <= checkRadius + 3; dy++) {
                for (int dz = -checkRadius; dz <= checkRadius; dz++) {
                    BlockPos checkPos = centerPos.offset(dx, dy, dz);
                    Vec3 checkVec = Vec3.atCenterOf(checkPos);

                    // Check if within 6 blocks radius
                    double distance = position.distanceTo(checkVec);
                    // The loops reach dy = +9, but only blocks whose centre lies within 6 blocks
                    // get past this test.
                    if (distance <= 6.0) {
                        var blockState = this.mob.level().getBlockState(checkPos);
                        var fluidState = this.mob.level().getFluidState(checkPos);

                        // Check for lava (including falling lava/waterfalls)
                        boolean hasLava = blockState.is(Blocks.LAVA) ||
                                fluidState.getType() == Fluids.LAVA ||
                                fluidState.getType() == Fluids.FLOWING_LAVA ||
                                fluidState.is(FluidTags.LAVA);

                        if (hasLava) {
                            // Additional check for flowing/falling lava - these create waterfalls
                            boolean isFallingLava = isLavaFlowingDown(checkPos);

                            // If it's a waterfall, maintain larger safety distance
                            double safetyDistance = isFallingLava ? 4.0 * 1.2 : 4.0; // 20% larger for falling lava

                            if (distance <= safetyDistance) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    private boolean isLavaFlowingDown(BlockPos lavaPos) {
        // Check if there's lava flowing downward (indicating a waterfall)
        for (int i = 1; i <= 8; i++) {
            BlockPos belowPos = lavaPos.below(i);
            var belowFluidState = this.mob.level().getFluidState(belowPos);
            var belowBlockState = this.mob.level().getBlockState(belowPos);

            // If we find flowing lava below, this is likely a waterfall
            if (belowFluidState.getType() == Fluids.FLOWING_LAVA || belowBlockState.is(Blocks.LAVA)) {
                return true;
            }

            // If we hit solid ground, stop checking
            if (!belowBlockState.isAir() && belowBlockState.isSolid()) {
                break;
            }
        }

        // Also check adjacent positions for flowing lava patterns
        BlockPos[] adjacentPositions = {
                lavaPos.north(), lavaPos.south(), lavaPos.east(), lavaPos.west()
        };

        for (BlockPos adjPos : adjacentPositions) {
            var adjFluidState = this.mob.level().getFluidState(adjPos);
            if (adjFluidState.getType() == Fluids.FLOWING_LAVA) {
                // Flowing lava directly below the adjacent flowing lava indicates a fall
                BlockPos belowAdj = adjPos.below();
                var belowAdjFluidState = this.mob.level().getFluidState(belowAdj);
                // A horizontal neighbour of flowing lava that has flowing lava directly below it
                // also counts as a fall.
                if (belowAdjFluidState.getType() == Fluids.FLOWING_LAVA) {
                    return true;
                }
            }
        }

        return false;
    }

    private Vec3 ensureMinimumHeight(Vec3 position) {
        BlockPos blockPos = BlockPos.containing(position);

        // Check ground level by scanning downward up to 40 blocks
        BlockPos groundPos = blockPos;
        int searchLimit = 40;

        // Stops at the world's minimum build height or after 40 steps, whichever comes first.
        // Otherwise it passes through air, liquids and non-solid blocks until it finds solid
        // ground. If nothing solid is found, groundPos ends up 40 blocks below the start, and the
        // floor is measured from there.
        while (groundPos.getY() > this.mob.level().getMinBuildHeight() && searchLimit > 0) {
            var blockState = this.mob.level().getBlockState(groundPos);
            var fluidState = this.mob.level().getFluidState(groundPos);

            // Found solid ground (not air, not liquid)
            if (!blockState.isAir() && blockState.isSolid() &&
                    fluidState.isEmpty() && !blockState.is(Blocks.WATER) && !blockState.is(Blocks.LAVA)) {
                break;
            }

            // Liquid is not ground, keep scanning downward for solid ground
            if (!fluidState.isEmpty() || blockState.is(Blocks.WATER) || blockState.is(Blocks.LAVA)) {
                groundPos = groundPos.below();
                searchLimit--;
                continue;
            }

            groundPos = groundPos.below();
            searchLimit--;
        }

        // Calculate minimum safe height: ground level + 4 + 3-4 extra blocks
        int extraHeight = 3 + this.mob.getRandom().nextInt(2); // 3-4 additional blocks
        // For example, with ground at y = 64 the floor is 71 or 72. Positions already above it are
        // returned unchanged, so this only ever raises.
        int minimumSafeY = groundPos.getY() + 4 + extraHeight; // 7-8 blocks above ground

        // If the target position is too low, raise it
        if (position.y < minimumSafeY) {
            return new Vec3(position.x, minimumSafeY, position.z);
        }

        return position;
    }

    private boolean isTargetPositionSafe(Vec3 from, Vec3 to) {
        // Check if there's a safe path to the target by checking multiple points along the way
        if (!isPathClearDetailed(from, to)) {
            return false;
        }

        // Check if the destination itself is safe
        return isPositionSafe(to);
    }

    private boolean isPathClearDetailed(Vec3 from, Vec3 to) {
        Vec3 direction = to.subtract(from).normalize();
        double distance = from.distanceTo(to);
        // For example, a 10-block path gives ceil(50) = 50 steps and 51 samples; short paths still
        // get 13. When from equals to, the direction is a zero vector and every sample sits at
        // from.
        int steps = Math.max(12, (int) Math.ceil(distance * 5)); // At least 12 sample points

        for (int i = 0; i <= steps; i++) {
            double t = steps > 0 ? (double) i / steps : 0.0;
            Vec3 checkPos = from.add(direction.scale(distance * t));

            // Check for liquids and lava edges along the path with a safety margin
            if (!isSmallAreaSafe(checkPos, 1.2) || isNearLavaEdge(checkPos)) {
                return false;
            }
        }

        return true;
    }

    private boolean isSmallAreaSafe(Vec3 center, double radius) {
        // Check for liquids within the radius
        int checkRadius = (int) Math.ceil(radius);
        BlockPos centerPos = BlockPos.containing(center);

        for (int dx = -checkRadius; dx <= checkRadius; dx++) {
            for (int dy = -checkRadius; dy <= checkRadius; dy++) {
                for (int dz = -checkRadius; dz <= checkRadius; dz++) {
                    BlockPos checkPos = centerPos.offset(dx, dy, dz);
                    Vec3 checkVec = Vec3.atCenterOf(checkPos);

                    // Is within safety radius
                    if (center.distanceTo(checkVec) <= radius) {
                        var blockState = this.mob.level().getBlockState(checkPos);
                        var fluidState = this.mob.level().getFluidState(checkPos);

                        // Check for liquids
                        if (!fluidState.isEmpty() ||
                                blockState.is(Blocks.WATER) ||
                                blockState.is(Blocks.LAVA) ||
                                fluidState.is(FluidTags.WATER) ||
                                fluidState.is(FluidTags.LAVA) ||
                                fluidState.getType() == Fluids.LAVA ||
                                fluidState.getType() == Fluids.FLOWING_LAVA ||
                                fluidState.getType() == Fluids.WATER ||
                                fluidState.getType() == Fluids.FLOWING_WATER) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    private boolean isPositionSafe(Vec3 position) {
        // For example, a 0.6-wide hitbox gives a width of 1.08, so the side probes sit 0.54 blocks
        // out. Each of the 11 probes scans 200 blocks.
        double width = this.mob.getBbWidth() * 1.8; // Wider than the hitbox
        double height = this.mob.getBbHeight() * 1.4; // Taller than the hitbox

        // Safety checks including center and edges
        Vec3[] checkPositions = {
                position, // Center check
                position.add(width / 2, 0, width / 2),   // Corner checks
                position.add(-width / 2, 0, width / 2),
                position.add(width / 2, 0, -width / 2),
                position.add(-width / 2, 0, -width / 2),
                position.add(0, height / 2, 0),          // Top/bottom checks
                position.add(0, -height / 2, 0),
                position.add(width / 2, 0, 0),           // Side checks
                position.add(-width / 2, 0, 0),
                position.add(0, 0, width / 2),
                position.add(0, 0, -width / 2)
        };

        for (Vec3 checkPos : checkPositions) {
            if (!isSinglePositionSafe(checkPos)) {
                return false;
            }
        }

        return true;
    }

    private boolean isSinglePositionSafe(Vec3 position) {
        BlockPos blockPos = BlockPos.containing(position);

        // Check in a radius around the position for safety hazards
        for (int dy = -3; dy <= 4; dy++) { // Vertical checking range
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos checkPos = blockPos.offset(dx, dy, dz);
                    var blockState = this.mob.level().getBlockState(checkPos);

                    var fluidState = this.mob.level().getFluidState(checkPos);

                    // Comprehensive liquid and hazard detection
                    // Direct block checks
                    if (blockState.is(Blocks.LAVA) || blockState.is(Blocks.WATER)) {
                        return false;
                    }

                    // Fluid state checks (catches all liquid types)
                    if (!fluidState.isEmpty()) {
                        return false;
                    }

                    // Specific fluid type checks
                    if (fluidState.getType() == Fluids.LAVA ||
                            fluidState.getType() == Fluids.FLOWING_LAVA ||
                            fluidState.getType() == Fluids.WATER ||
                            fluidState.getType() == Fluids.FLOWING_WATER) {
                        return false;
                    }

                    // Check fluid tags
                    if (fluidState.is(FluidTags.WATER) || fluidState.is(FluidTags.LAVA)) {
                        return false;
                    }

                    // Waterlogged blocks
                    try {
                        if (blockState.hasProperty(BlockStateProperties.WATERLOGGED) &&
                                blockState.getValue(BlockStateProperties.WATERLOGGED)) {
                            return false;
                        }
                    } catch (Exception ignored) {
                        // Property might not exist on all blocks
                    }

                    // Specific hazard blocks
                    if (blockState.is(Blocks.FIRE) || blockState.is(Blocks.SOUL_FIRE) ||
                            blockState.is(Blocks.CAMPFIRE) || blockState.is(Blocks.SOUL_CAMPFIRE) ||
                            blockState.is(Blocks.MAGMA_BLOCK) || blockState.is(Blocks.CACTUS) ||
                            blockState.is(Blocks.SWEET_BERRY_BUSH) || blockState.is(Blocks.WITHER_ROSE)) {
                        return false;
                    }

                    // Additional check for solid blocks too close (but only directly at position)
                    if (dx == 0 && dz == 0 && Math.abs(dy) <= 1) { // Only check directly at position and adjacent height
                        if (!blockState.isAir() && blockState.isSolid()) {
                            return false; // Too close to solid block
                        }
                    }
                }
            }
        }

        return true;
    }

    private Vec3 findEmergencySafePosition() {
        Vec3 currentPos = this.mob.position();

        // Try moving upward one block at a time first
        for (int height = 2; height <= 20; height++) {
            Vec3 upPos = new Vec3(currentPos.x, currentPos.y + height, currentPos.z);
            if (isPositionSafe(upPos) && !isNearLiquids(upPos, 4.0) && !isNearLavaEdge(upPos)) {
                return upPos;
            }
        }

        // If upward doesn't work, try area around current position
        return findSafeAlternativePosition(currentPos, currentPos, 12.0);
    }

    private Vec3 findSafeAlternativePosition(Vec3 originalPosition, Vec3 centerPosition, double maxDistance) {
        // Try positions in expanding rings, starting close to the original
        for (int radius = 3; radius <= (int) maxDistance; radius += 2) {
            for (int angle = 0; angle < 360; angle += 15) {
                double radians = Math.toRadians(angle);
                double xOffset = Math.cos(radians) * radius;
                double zOffset = Math.sin(radians) * radius;

                // Try different heights above the original position
                for (int heightOffset = 3; heightOffset <= 10; heightOffset++) {
                    Vec3 testPosition = new Vec3(
                            originalPosition.x + xOffset,
                            originalPosition.y + heightOffset,
                            originalPosition.z + zOffset
                    );

                    // Don't go too far from original position
                    if (testPosition.distanceTo(centerPosition) <= maxDistance * 1.5 &&
                            isPositionSafe(testPosition) &&
                            !isNearLiquids(testPosition, 4.0) &&
                            !isNearLavaEdge(testPosition)) {
                        return testPosition;
                    }
                }
            }
        }

        // Last resort: try going straight up from original position
        Vec3 highPosition = new Vec3(originalPosition.x, originalPosition.y + 15.0, originalPosition.z);
        if (isPositionSafe(highPosition) && !isNearLiquids(highPosition, 4.0) && !isNearLavaEdge(highPosition)) {
            return highPosition;
        }

        return null; // Couldn't find any safe position
    }

    private boolean isNearLiquids(Vec3 position, double avoidanceRadius) {
        // Check if there are any liquids or lava within the avoidance radius
        BlockPos centerPos = BlockPos.containing(position);
        // A radius of 4 scans an 11×11×11 cube and keeps blocks whose centre is within 4 blocks.
        // Any fluid or waterlogged block there counts.
        int checkRadius = (int) Math.ceil(avoidanceRadius) + 1;

        for (int dx = -checkRadius; dx <= checkRadius; dx++) {
            for (int dy = -checkRadius; dy <= checkRadius; dy++) {
                for (int dz = -checkRadius; dz <= checkRadius; dz++) {
                    BlockPos checkPos = centerPos.offset(dx, dy, dz);
                    Vec3 checkVec = Vec3.atCenterOf(checkPos);

                    // Is within avoidance radius
                    if (position.distanceTo(checkVec) <= avoidanceRadius) {
                        var blockState = this.mob.level().getBlockState(checkPos);
                        var fluidState = this.mob.level().getFluidState(checkPos);

                        // Liquid detection
                        if (!fluidState.isEmpty() ||
                                blockState.is(Blocks.WATER) ||
                                blockState.is(Blocks.LAVA) ||
                                fluidState.is(FluidTags.WATER) ||
                                fluidState.is(FluidTags.LAVA) ||
                                fluidState.getType() == Fluids.LAVA ||
                                fluidState.getType() == Fluids.FLOWING_LAVA ||
                                fluidState.getType() == Fluids.WATER ||
                                fluidState.getType() == Fluids.FLOWING_WATER) {
                            return true;
                        }

                        // Waterlogged blocks
                        try {
                            if (blockState.hasProperty(BlockStateProperties.WATERLOGGED) &&
                                    blockState.getValue(BlockStateProperties.WATERLOGGED)) {
                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        return false;
    }
}
