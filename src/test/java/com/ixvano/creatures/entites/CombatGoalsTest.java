/*
 * Exercises the two combat goals directly, without ticking a world. Each goal is built on a mob
 * placed five blocks from a survival player. Between calls to canUse and canContinueToUse, the
 * test edits blocks and the player's game mode. Both goals must refuse a creative player and a
 * player standing in water, and accept the same player once clear. Once a wall blocks the line of
 * sight, each must stay on for 60 checks and drop the target on the 61st.
 */
package com.ixvano.creatures.entites;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvano.creatures.TestGame;
import com.ixvano.creatures.entites.explodedpixel.CircleAndExplodeGoal;
import com.ixvano.creatures.entites.pixel8b.HitAndRollBackGoal;
import com.ixvano.creatures.setup.registration.RegistrationEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CombatGoalsTest {
    // Touching TestGame boots the mod
    static final Path GAME_DIR = TestGame.GAME_DIR;

    /**
     * Fills one z plane from x0 to x1 and y0 to y1, both ends included.
     */
    static void fill(ServerLevel level, Block block, int x0, int x1, int y0, int y1, int z) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                level.setBlock(new BlockPos(x, y, z), block.defaultBlockState());
            }
        }
    }

    /**
     * Only positions the mob; it is not added to the level.
     */
    static <T extends Mob> T mob(ServerLevel level, T mob) {
        mob.moveTo(0.5, 66, 5.5, 0, 0);
        return mob;
    }

    @Test
    void combatGoalsSpareCreativeAndUnderWaterPlayersAndLoseTargetsBehindWalls() {
        ServerLevel level = new ServerLevel(Biomes.PLAINS);
        Player player = new Player(level);
        player.moveTo(0.5, 64, 0.5, 0, 0);
        level.addFreshEntity(player);
        List<Goal> goals = List.of(new HitAndRollBackGoal(mob(level, RegistrationEntity.PIXEL_8B.get().create(level)), 1.1, 8),
                new CircleAndExplodeGoal(mob(level, RegistrationEntity.CREEPER_PIXEL.get().create(level)), 1.2));
        for (Goal goal : goals) {
            player.setGameMode(GameType.CREATIVE);
            assertFalse(goal.canUse(), goal + " targets a creative player");
            player.setGameMode(GameType.SURVIVAL);
            // Water fills the player's two blocks, at y 64 and 65.
            fill(level, Blocks.WATER, 0, 0, 64, 65, 0);
            assertFalse(goal.canUse(), goal + " targets a player under water");
            fill(level, Blocks.AIR, 0, 0, 64, 65, 0);
            assertTrue(goal.canUse());
            goal.start();
            // A stone wall at z 3, between the mob at z 5.5 and the player at z 0.5.
            fill(level, Blocks.STONE, -2, 2, 64, 68, 3);
            for (int tick = 1; tick <= 60; tick++) {
                assertTrue(goal.canContinueToUse());
            }
            // The 61st check fails, so each call to canContinueToUse counts as one tick out of
            // sight.
            assertFalse(goal.canContinueToUse(), goal + " keeps a target out of sight");
            // Cleared so the next goal starts with an open view.
            fill(level, Blocks.AIR, -2, 2, 64, 68, 3);
        }
    }
}
