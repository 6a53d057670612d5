// Stand-in for Minecraft's natural spawning: the loaded mods' add_spawns biome modifiers spawn their types near a player when the world starts.
package net.minecraft.world.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

public class NaturalSpawner {
    public static void spawnForNewWorld(ServerLevel level, Entity near) {
        String biome = level.getBiome().location().toString();
        for (ModContainer mod : ModList.get().getMods()) {
            Path folder = mod.getRoot().resolve("data/" + mod.getModId() + "/neoforge/biome_modifier");
            if (!Files.isDirectory(folder)) {
                continue;
            }
            try (Stream<Path> files = Files.list(folder)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    JsonObject modifier = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    // Biomes are matched as literal ids, so a tag entry starting with # never
                    // matches here, though NeoForge resolves tags.
                    if (modifier.get("type").getAsString().equals("neoforge:add_spawns") && strings(modifier.get("biomes")).contains(biome)) {
                        for (JsonElement spawner : modifier.get("spawners").getAsJsonArray()) {
                            spawn(level, near, spawner.getAsJsonObject());
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static List<String> strings(JsonElement element) {
        return element.isJsonArray() ? element.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList() : List.of(element.getAsString());
    }

    /**
     * Every spawner entry is spawned and its weight ignored, while Minecraft picks entries by
     * weight each spawn cycle and keeps to mob caps.
     */
    private static void spawn(ServerLevel level, Entity near, JsonObject spawner) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(spawner.get("type").getAsString()));
        int min = spawner.get("minCount").getAsInt();
        int count = min + level.random.nextInt(spawner.get("maxCount").getAsInt() - min + 1);
        for (int i = 0, tries = 0; i < count && tries < count * 10; tries++) {
            // Positions lie within 16 blocks of the player, while Minecraft's natural spawner
            // keeps mobs at least 24 blocks from players.
            int x = (int) Math.floor(near.getX()) + level.random.nextInt(33) - 16;
            int z = (int) Math.floor(near.getZ()) + level.random.nextInt(33) - 16;
            BlockPos pos = new BlockPos(x, level.getHeight(SpawnPlacements.getHeightmapType(type), x, z), z);
            if (SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.random)) {
                Entity entity = type.create(level);
                entity.moveTo(x + 0.5, pos.getY(), z + 0.5, level.random.nextFloat() * 360, 0);
                if (entity instanceof Mob mob) {
                    mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.NATURAL, null);
                }
                level.addFreshEntity(entity);
                level.log("spawn: " + entity + " natural at " + entity.position() + " " + entity.saveWithoutId(new net.minecraft.nbt.CompoundTag()));
                i++;
            }
        }
    }
}
