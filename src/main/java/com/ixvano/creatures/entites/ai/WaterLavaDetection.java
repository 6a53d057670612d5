/*
 * Checks whether a mob may stand at or move to a point without water, lava, fire or similar hazard
 * blocks nearby, by reading the block and fluid states of the cells around it. isPositionSafe
 * spreads eleven probe points around a widened body box and runs the strict cell scan of
 * isSinglePositionSafe on each. findSafeAlternativePosition searches rings around a point with
 * that same test. isPathClearDetailed walks a straight segment, combining the lighter
 * isSmallAreaSafe with isNearLavaEdge, which in turn asks isLavaFlowingDown. Every method only
 * reads the level and keeps no state between calls.
 */
package com.ixvano.creatures.entites.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class WaterLavaDetection {

    /**
     * Distance from the queried point to a lava cell's center within which isNearLavaEdge reports
     * danger. It is raised by a factor of 1.2, to 4.8, when that lava drains downward.
     */
    private static final double LIQUID_SAFETY_RADIUS = 4.0;
    /**
     * Sphere radius bounding which cells isNearLavaEdge reads. Because the trigger distances are
     * at most 4.8, lava between 4.8 and 6.0 blocks away is read but cannot produce a true result.
     */
    private static final double LAVA_EDGE_DETECTION_RADIUS = 6.0;

    /**
     * Widens the hitbox into a probe: width is 2.5 times the box width and height twice its
     * height. For a mob 0.8 wide and 1.0 tall, the side probes sit 1.0 block out and the vertical
     * probes 1.0 block above and below.
     */
    public static boolean isPositionSafe(Entity entity, Vec3 position) {
        double width = entity.getBbWidth() * 2.5;
        double height = entity.getBbHeight() * 2.0;

        // Eleven probes: the center, four diagonal corners, one above and one below, and four edge
        // midpoints on the x and z axes.
        Vec3[] checkPositions = {
                position,
                position.add(width/2, 0, width/2),
                position.add(-width/2, 0, width/2),
                position.add(width/2, 0, -width/2),
                position.add(-width/2, 0, -width/2),
                position.add(0, height/2, 0),
                position.add(0, -height/2, 0),
                position.add(width/2, 0, 0),
                position.add(-width/2, 0, 0),
                position.add(0, 0, width/2),
                position.add(0, 0, -width/2)
        };

        // Returns at the first failing probe. Each probe scans its own 5x8x5 area, so the region
        // that must be clear is much larger than the mob.
        for (Vec3 checkPos : checkPositions) {
            if (!isSinglePositionSafe(entity.level(), checkPos)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNearLavaEdge(Level level, Vec3 position) {
        BlockPos centerPos = BlockPos.containing(position);
        int checkRadius = (int) Math.ceil(LAVA_EDGE_DETECTION_RADIUS);

        // Scans a box of cells around the block holding the point; the distance test below trims
        // it to cells whose centers lie within 6.0 blocks of the exact point.
        for (int x = -checkRadius; x <= checkRadius; x++) {
            for (int y = -checkRadius; y <= checkRadius + 3; y++) {
                for (int z = -checkRadius; z <= checkRadius; z++) {
                    BlockPos checkPos = centerPos.offset(x, y, z);
                    Vec3 checkVec = Vec3.atCenterOf(checkPos);
                    double distance = position.distanceTo(checkVec);

                    if (distance > LAVA_EDGE_DETECTION_RADIUS) continue;

                    BlockState blockState = level.getBlockState(checkPos);
                    FluidState fluidState = level.getFluidState(checkPos);

                    // Lava is recognized by its block, by either lava fluid type or by the lava
                    // fluid tag; any one of these is enough.
                    boolean hasLava = blockState.is(Blocks.LAVA) ||
                            fluidState.getType() == Fluids.LAVA ||
                            fluidState.getType() == Fluids.FLOWING_LAVA ||
                            fluidState.is(FluidTags.LAVA);

                    // Lava that drains downward gets the wider 4.8 trigger, other lava only 4.0.
                    // For example, a lava cell 4.5 blocks away reports true only if
                    // isLavaFlowingDown holds for it.
                    if (hasLava) {
                        if (isLavaFlowingDown(level, checkPos)) {
                            if (distance <= LIQUID_SAFETY_RADIUS * 1.2) return true;
                        } else {
                            if (distance <= LIQUID_SAFETY_RADIUS) return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Treats lava as falling when more lava lies beneath it within eight blocks, or when a
     * horizontal neighbor holds flowing lava with flowing lava directly below that neighbor.
     */
    public static boolean isLavaFlowingDown(Level level, BlockPos lavaPos) {
        for (int i = 1; i <= 8; i++) {
            BlockPos belowPos = lavaPos.below(i);
            FluidState belowFluid = level.getFluidState(belowPos);
            BlockState belowBlock = level.getBlockState(belowPos);

            // Any lava block or flowing lava below counts, even when it sits past a gap of air or
            // other non-solid blocks.
            if (belowFluid.getType() == Fluids.FLOWING_LAVA || belowBlock.is(Blocks.LAVA)) {
                return true;
            }

            // The downward scan stops at the first solid block. If there is none, all eight cells
            // below are checked.
            if (!belowBlock.isAir() && belowBlock.isSolid()) {
                break;
            }
        }

        BlockPos[] adjacentPositions = {
                lavaPos.north(), lavaPos.south(),
                lavaPos.east(), lavaPos.west()
        };

        // Covers lava spilling sideways: a flowing neighbor with flowing lava beneath it is taken
        // as lava running over an edge.
        for (BlockPos adjPos : adjacentPositions) {
            FluidState adjFluid = level.getFluidState(adjPos);
            if (adjFluid.getType() == Fluids.FLOWING_LAVA) {
                BlockPos belowAdj = adjPos.below();
                FluidState belowAdjFluid = level.getFluidState(belowAdj);
                if (belowAdjFluid.getType() == Fluids.FLOWING_LAVA) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rejects the point when any nearby cell holds fluid, a waterlogged block or a listed hazard
     * block, or when the cells at and just above the point are solid.
     */
    public static boolean isSinglePositionSafe(Level level, Vec3 position) {
        BlockPos blockPos = BlockPos.containing(position);

        // Vérifier une zone de 5x8x5 blocs autour de la position
        for (int y = -3; y <= 4; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos checkPos = blockPos.offset(x, y, z);

                    BlockState blockState = level.getBlockState(checkPos);
                    FluidState fluidState = level.getFluidState(checkPos);

                    // Vérifications strictes
                    if (blockState.is(Blocks.LAVA) || blockState.is(Blocks.WATER)) {
                        return false;
                    }

                    // Any fluid at all rejects the cell here, not only water and lava.
                    if (!fluidState.isEmpty()) {
                        return false;
                    }

                    // Vérifier tous les types de fluides
                    if (fluidState.getType() == Fluids.LAVA ||
                            fluidState.getType() == Fluids.FLOWING_LAVA ||
                            fluidState.getType() == Fluids.WATER ||
                            fluidState.getType() == Fluids.FLOWING_WATER) {
                        return false;
                    }

                    // Vérifier les tags de fluides
                    if (fluidState.is(FluidTags.WATER) ||
                            fluidState.is(FluidTags.LAVA)) {
                        return false;
                    }

                    // Vérification supplémentaire des blocs waterlogged
                    try {
                        // The property check comes before getValue, which throws for blocks
                        // lacking the property. Any exception is swallowed, so such a cell goes on
                        // to the hazard test.
                        if (blockState.hasProperty(BlockStateProperties.WATERLOGGED)) {
                            if (blockState.getValue(BlockStateProperties.WATERLOGGED)) {
                                return false;
                            }
                        }
                    } catch (Exception ignored) {}

                    // Vérifier les autres dangers
                    if (blockState.is(Blocks.FIRE) ||
                            blockState.is(Blocks.SOUL_FIRE) ||
                            blockState.is(Blocks.CAMPFIRE) ||
                            blockState.is(Blocks.SOUL_CAMPFIRE) ||
                            blockState.is(Blocks.MAGMA_BLOCK) ||
                            blockState.is(Blocks.CACTUS) ||
                            blockState.is(Blocks.SWEET_BERRY_BUSH) ||
                            blockState.is(Blocks.WITHER_ROSE)) {
                        return false;
                    }

                    // Vérifier l'espace autour du centre
                    if (x == 0 && z == 0 && y >= 0 && y <= 1) {
                        if (!blockState.isAir() && blockState.isSolid()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * The only instance method here. It scans a cube one block wider than ceil(radius), keeps
     * cells whose centers are within radius of the point, and returns true at the first fluid or
     * waterlogged block. For example, radius 2.5 gives checkRadius 4, a 9x9x9 cube.
     */
    public boolean isNearLiquids(Level level, Vec3 position, double radius) {
        BlockPos centerPos = BlockPos.containing(position);
        int checkRadius = (int) Math.ceil(radius) + 1;

        for (int x = -checkRadius; x <= checkRadius; x++) {
            for (int y = -checkRadius; y <= checkRadius; y++) {
                for (int z = -checkRadius; z <= checkRadius; z++) {
                    BlockPos checkPos = centerPos.offset(x, y, z);
                    Vec3 checkVec = Vec3.atCenterOf(checkPos);

                    if (position.distanceTo(checkVec) <= radius) {
                        BlockState blockState = level.getBlockState(checkPos);
                        FluidState fluidState = level.getFluidState(checkPos);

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

                        try {
                            if (blockState.hasProperty(BlockStateProperties.WATERLOGGED)) {
                                if (blockState.getValue(BlockStateProperties.WATERLOGGED)) {
                                    return true;
                                }
                            }
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
        return false;
    }

    /**
     * Samples the segment with at least 12 intervals, or five per block when the segment is
     * longer. For example, 4 blocks gives 20 intervals and 21 samples 0.2 apart, both endpoints
     * included.
     */
    public static boolean isPathClearDetailed(Level level, Vec3 from, Vec3 to) {
        Vec3 direction = to.subtract(from).normalize();
        double distance = from.distanceTo(to);
        int steps = Math.max(12, (int) Math.ceil(distance * 5));

        for (int i = 0; i <= steps; i++) {
            double t = steps > 0 ? (double) i / steps : 0;
            Vec3 checkPos = from.add(direction.scale(distance * t));

            // Each sample needs a fluid-free and hazard-free sphere of radius 1.2 and no nearby
            // lava according to isNearLavaEdge. The first failure rejects the whole path, and
            // every sample also runs the wide lava scan.
            if (!isSmallAreaSafe(level, checkPos, 1.2)) {
                return false;
            }
            if (isNearLavaEdge(level, checkPos)) return false;
        }
        return true;
    }

    /**
     * Uses the same fluid, waterlogged and hazard tests as isSinglePositionSafe, but over a sphere
     * of the given radius and without the clearance test. Radius 1.2 gives checkRadius 2 and keeps
     * only cells whose centers are within 1.2 blocks.
     */
    public static boolean isSmallAreaSafe(Level level, Vec3 center, double radius) {
        int checkRadius = (int) Math.ceil(radius);
        BlockPos centerPos = BlockPos.containing(center);

        for (int x = -checkRadius; x <= checkRadius; x++) {
            for (int y = -checkRadius; y <= checkRadius; y++) {
                for (int z = -checkRadius; z <= checkRadius; z++) {
                    BlockPos checkPos = centerPos.offset(x, y, z);
                    Vec3 checkVec = Vec3.atCenterOf(checkPos);

                    // Cell centers are compared with the exact point, so which cells count depends
                    // on where the point sits inside its block.
                    if (center.distanceTo(checkVec) > radius) continue;

                    BlockState blockState = level.getBlockState(checkPos);
                    FluidState fluidState = level.getFluidState(checkPos);

                    // Vérifications très strictes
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

                    try {
                        if (blockState.hasProperty(BlockStateProperties.WATERLOGGED)) {
                            if (blockState.getValue(BlockStateProperties.WATERLOGGED)) {
                                return false;
                            }
                        }
                    } catch (Exception ignored) {}

                    if (blockState.is(Blocks.FIRE) ||
                            blockState.is(Blocks.SOUL_FIRE) ||
                            blockState.is(Blocks.CAMPFIRE) ||
                            blockState.is(Blocks.SOUL_CAMPFIRE) ||
                            blockState.is(Blocks.MAGMA_BLOCK) ||
                            blockState.is(Blocks.CACTUS) ||
                            blockState.is(Blocks.SWEET_BERRY_BUSH) ||
                            blockState.is(Blocks.WITHER_ROSE)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the first candidate passing isPositionSafe, trying whole-block ring radii from 1 to
     * maxDistance truncated. Nearer rings come first, and within each direction lower heights come
     * first. When maxDistance is below 1, no ring is tried; if nothing passes, the point five
     * blocks above the original is returned unchecked.
     */
    public static Vec3 findSafeAlternativePosition(Entity entity, Vec3 originalPosition, Vec3 playerPosition, double maxDistance) {
        Level level = entity.level();

        // Recherche en cercles de rayon croissant, par pas de 30 degrés
        for (int radius = 1; radius <= (int) maxDistance; radius++) {
            // Twelve directions 30 degrees apart per ring, so at radius 6 neighbouring candidates
            // are about 3.1 blocks apart.
            for (int angle = 0; angle < 360; angle += 30) {
                double radians = Math.toRadians(angle);
                double xOffset = Math.cos(radians) * radius;
                double zOffset = Math.sin(radians) * radius;

                for (int heightOffset = -2; heightOffset <= 3; heightOffset++) {
                    Vec3 testPosition = new Vec3(
                            originalPosition.x + xOffset,
                            originalPosition.y + heightOffset,
                            originalPosition.z + zOffset
                    );

                    // Skips candidates farther than 1.5 times maxDistance from the player; for
                    // example, maxDistance 6 allows up to 9 blocks.
                    if (testPosition.distanceTo(playerPosition) > maxDistance * 1.5) continue;

                    if (isPositionSafe(entity, testPosition)) {
                        return testPosition;
                    }
                }
            }
        }

        // Repli : position au-dessus de la position d'origine
        return new Vec3(originalPosition.x, originalPosition.y + 5, originalPosition.z);
    }
}
