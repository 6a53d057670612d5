// Stand-in for NeoForge's BiomeModifiers: the add-spawns modifier.
package net.neoforged.neoforge.common.world;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Holds only the add-spawns modifier; its JSON is built by hand rather than by NeoForge's codec,
 * and each biome must be a Holder.Reference.
 */
public final class BiomeModifiers {
    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "neoforge:add_spawns");
            JsonArray biomeIds = new JsonArray();
            biomes.forEach(biome -> biomeIds.add(((Holder.Reference<Biome>) biome).key().location().toString()));
            json.add("biomes", biomeIds);
            JsonArray spawnerList = new JsonArray();
            for (MobSpawnSettings.SpawnerData spawner : spawners) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", BuiltInRegistries.ENTITY_TYPE.getKey(spawner.type).toString());
                entry.addProperty("weight", spawner.weight);
                entry.addProperty("minCount", spawner.minCount);
                entry.addProperty("maxCount", spawner.maxCount);
                spawnerList.add(entry);
            }
            json.add("spawners", spawnerList);
            return json;
        }
    }
}
