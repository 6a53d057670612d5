/*
 * Checks the 8B pixel's flight on bare plains levels. It must stay high, keep clear of liquids,
 * wander and climb out of water. Every RandomFlyGoal run must end, and its targets must avoid
 * pools. WaterLavaDetection is probed case by case, using single blocks of water, lava, fire, a
 * waterlogged campfire and stone around a fixed spot. pools builds ponds like the start command's
 * at a chosen height, and nearLiquid is the shared measure of closeness to any fluid.
 */
package com.ixvano.creatures.entites.ai;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvano.creatures.TestGame;
import com.ixvano.creatures.entites.pixel8b.Pixel8BEntity;
import com.ixvano.creatures.setup.registration.RegistrationEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FlightTest {
    // Touching TestGame boots the mod
    static final Path GAME_DIR = TestGame.GAME_DIR;
    static final EntityType<Pixel8BEntity> PIXEL = RegistrationEntity.PIXEL_8B.get();

    // A 5x5 water pond at x 8..12 and a 5x5 lava pool at x -12..-8 (z -2..2), at height y, as the start command's world has at y 63
    static ServerLevel pools(int y) {
        ServerLevel level = new ServerLevel(Biomes.PLAINS);
        for (int x = 0; x < 5; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlock(new BlockPos(8 + x, y, z), Blocks.WATER.defaultBlockState());
                level.setBlock(new BlockPos(-12 + x, y, z), Blocks.LAVA.defaultBlockState());
            }
        }
        return level;
    }

    /**
     * Scans the 11-block cube around pos for a fluid whose block centre lies within radius. Radii
     * above five blocks are cut short by the cube.
     */
    static boolean nearLiquid(Level level, Vec3 pos, double radius) {
        BlockPos center = BlockPos.containing(pos);
        for (int x = -5; x <= 5; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -5; z <= 5; z++) {
                    BlockPos at = center.offset(x, y, z);
                    if (!level.getFluidState(at).isEmpty() && Vec3.atCenterOf(at).distanceTo(pos) <= radius) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    void pixel8BFliesAboutClearOfLiquidsAndLeavesWater() {
        ServerLevel level = pools(63);
        List<Pixel8BEntity> pixels = List.of(TestGame.spawn(level, PIXEL, 0.5, 68, 0.5), TestGame.spawn(level, PIXEL, 4.5, 68, 6.5),
                TestGame.spawn(level, PIXEL, -4.5, 68, -6.5));
        List<Vec3> starts = pixels.stream().map(Pixel8BEntity::position).toList();
        boolean[] moved = new boolean[3];
        // After each of 400 ticks, all three must stay more than two blocks above the ground and
        // 2.5 blocks from any fluid. Each must also get more than three blocks from its start
        // horizontally at some point.
        for (int t = 0; t < 400; t++) {
            level.tick();
            for (int i = 0; i < 3; i++) {
                Pixel8BEntity pixel = pixels.get(i);
                assertTrue(pixel.getY() > Level.GROUND_Y + 2, "down by the ground at " + pixel.position());
                assertFalse(nearLiquid(level, pixel.position(), 2.5), "by a liquid at " + pixel.position());
                moved[i] |= Math.hypot(pixel.getX() - starts.get(i).x, pixel.getZ() - starts.get(i).z) > 3;
            }
        }
        assertTrue(moved[0] && moved[1] && moved[2]);

        // Placed inside the water pond, which covers x 8 to 12 at y 63, so it starts in water and
        // has 300 ticks to get out.
        Pixel8BEntity wet = TestGame.spawn(level, PIXEL, 10.5, 63.1, 0.5);
        assertTrue(wet.isInWater());
        for (int t = 0; t < 300 && wet.isInWater(); t++) {
            level.tick();
        }
        assertFalse(wet.isInWater());
    }

    @Test
    void everyRandomFlyGoalRunEndsHoversToo() {
        Pixel8BEntity pixel = PIXEL.create(new ServerLevel(Biomes.PLAINS));
        pixel.moveTo(0.5, 70, 0.5, 0, 0);
        RandomFlyGoal goal = new RandomFlyGoal(pixel, 1.0);
        // The pixel stays put: a flight ends when its navigation finds it stuck, a hover when its time runs out
        for (int run = 0; run < 40; run++) {
            // Forty starts give the goal room to pick both flights and hovers. The pixel is never
            // added to its level, so the goal and the navigation are ticked by hand.
            goal.start();
            for (int t = 0; goal.canContinueToUse(); t++) {
                // Any run still going after 100 ticks fails the test.
                assertTrue(t < 100, "run " + run + " does not end");
                goal.tick();
                pixel.getNavigation().tick();
            }
        }
    }

    @Test
    void waterLavaDetectionCallsLiquidsFireAndBlocksUnsafe() {
        ServerLevel level = new ServerLevel(Biomes.PLAINS);
        Pixel8BEntity pixel = PIXEL.create(level);
        Vec3 spot = new Vec3(0.5, 70, 0.5);
        // Open air at y 70 is safe for the whole body.
        assertTrue(WaterLavaDetection.isPositionSafe(pixel, spot));
        // Waterlogged, so it holds water as well as being a campfire.
        BlockState campfire = Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true);
        for (BlockState danger : List.of(Blocks.WATER.defaultBlockState(), Blocks.LAVA.defaultBlockState(), Blocks.FIRE.defaultBlockState(), campfire)) {
            // Each hazard in turn sits two blocks along x, three below and two back from the spot,
            // and is then removed.
            level.setBlock(new BlockPos(2, 67, -2), danger);
            assertFalse(WaterLavaDetection.isSinglePositionSafe(level, spot), danger.getBlock() + " nearby");
            level.setBlock(new BlockPos(2, 67, -2), Blocks.AIR.defaultBlockState());
        }
        // Stone in the same place is no hazard.
        level.setBlock(new BlockPos(2, 67, -2), Blocks.STONE.defaultBlockState());
        assertTrue(WaterLavaDetection.isSinglePositionSafe(level, spot));
        // A solid block just above the spot makes it unsafe.
        level.setBlock(new BlockPos(0, 71, 0), Blocks.STONE.defaultBlockState());
        assertFalse(WaterLavaDetection.isSinglePositionSafe(level, spot));
        level.setBlock(new BlockPos(0, 71, 0), Blocks.AIR.defaultBlockState());
        // The ground under a spot at foot level is no obstruction
        assertTrue(WaterLavaDetection.isSinglePositionSafe(level, new Vec3(0.5, Level.GROUND_Y + 1, 0.5)));
        // Water just out of the centre's reach is still within the body's
        level.setBlock(new BlockPos(3, 70, 0), Blocks.WATER.defaultBlockState());
        // With water at x 3, the single-point check passes but the check across the pixel's body
        // fails.
        assertTrue(WaterLavaDetection.isSinglePositionSafe(level, spot));
        assertFalse(WaterLavaDetection.isPositionSafe(pixel, spot));

        // Water under the spot does not count as a lava edge. Lava at y 80 counts at y 84 but not
        // at y 85.
        level.setBlock(new BlockPos(0, 80, 0), Blocks.WATER.defaultBlockState());
        assertFalse(WaterLavaDetection.isNearLavaEdge(level, new Vec3(0.5, 83, 0.5)));
        level.setBlock(new BlockPos(0, 80, 0), Blocks.LAVA.defaultBlockState());
        assertTrue(WaterLavaDetection.isNearLavaEdge(level, new Vec3(0.5, 84, 0.5)));
        assertFalse(WaterLavaDetection.isNearLavaEdge(level, new Vec3(0.5, 85, 0.5)));
        // Falling lava keeps flyers further off
        level.setBlock(new BlockPos(0, 79, 0), Blocks.LAVA.defaultBlockState());
        // With the second lava block below it, y 85 now counts as well.
        assertTrue(WaterLavaDetection.isNearLavaEdge(level, new Vec3(0.5, 85, 0.5)));
    }

    @Test
    void randomFlyGoalNeverHeadsForLiquid() {
        // Pools at flight height: ground-level ones lie below every target (ensureMinimumHeight)
        ServerLevel level = pools(70);
        Pixel8BEntity pixel = PIXEL.create(level);
        pixel.moveTo(0.5, 70, 0.5, 0, 0);
        RandomFlyGoal goal = new RandomFlyGoal(pixel, 1.0);
        MoveControl move = pixel.getMoveControl();
        int heading = 0;
        for (int i = 0; i < 40; i++) {
            // Stops any earlier path, so isDone reflects only this start.
            pixel.getNavigation().stop();
            goal.start();
            // A start may leave no path; those starts are skipped.
            if (!pixel.getNavigation().isDone()) {
                // One navigation tick passes the path's next point to the move control. That
                // wanted position must then be at least four blocks from any fluid.
                pixel.getNavigation().tick();
                Vec3 wanted = new Vec3(move.getWantedX(), move.getWantedY(), move.getWantedZ());
                assertFalse(nearLiquid(level, wanted, 4), "heads for " + wanted);
                heading++;
            }
        }
        // More than 20 of the 40 starts must produce a path, so the liquid check really runs.
        assertTrue(heading > 20);
    }
}
