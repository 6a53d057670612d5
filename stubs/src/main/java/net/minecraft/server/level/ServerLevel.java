// Stand-in for Minecraft's ServerLevel: the server's world, of one biome.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final ResourceKey<Biome> biome;

    public ServerLevel(ResourceKey<Biome> biome) {
        super(false, new HashMap<>());
        this.biome = biome;
    }

    public Map<BlockPos, BlockState> placed() {
        return placed;
    }

    public ResourceKey<Biome> getBiome() {
        return biome;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Always a new empty instance; the game's depends on world difficulty, time, moon phase
        // and chunk age.
        return new DifficultyInstance();
    }
}
