// Stand-in for Minecraft's SpawnPlacements: each entity type's spawn placement, heightmap and rule.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data<?>> DATA = new HashMap<>();

    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        DATA.put(type, new Data<>(placement, heightmap, predicate));
    }

    public static Heightmap.Types getHeightmapType(EntityType<?> type) {
        return DATA.containsKey(type) ? DATA.get(type).heightmap() : Heightmap.Types.MOTION_BLOCKING_NO_LEAVES;
    }

    // A type without a registered placement may not spawn naturally
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data<T> data = (Data<T>) DATA.get(type);
        // The game lets a type without an entry pass and checks the placement apart from this
        // rule; here both are required.
        return data != null && data.placement().isSpawnPositionOk(level, pos, type) && data.predicate().test(type, level, spawnType, pos, random);
    }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    private record Data<T extends Entity>(SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }
}
