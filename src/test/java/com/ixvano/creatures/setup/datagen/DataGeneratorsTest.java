/*
 * Runs data generation into a temporary folder and checks the files it writes: the English
 * language file, the two spawn egg models and one add_spawns biome modifier per creature. Expected
 * JSON is parsed from compact strings with single quotes and unquoted keys, which JsonParser's
 * lenient parsing accepts. The results are compared as JSON trees, so the generator's pretty
 * printing and key order don't matter.
 */
package com.ixvano.creatures.setup.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvano.creatures.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.neoforge.data.loading.DatagenModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGeneratorsTest {
    // Touching TestGame boots the mod
    static final Path GAME_DIR = TestGame.GAME_DIR;

    static JsonElement json(Path dir, String path) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve(path)));
    }

    /**
     * Builds the expected modifier for one entity type: weight 10 in plains, savanna and desert,
     * with the given group size; the 8b_pixel call asks for groups of 2 to 3.
     */
    static JsonElement addSpawns(String type, int min, int max) {
        return JsonParser.parseString("{type:'neoforge:add_spawns',biomes:['minecraft:plains','minecraft:savanna','minecraft:desert'],"
                + "spawners:[{type:'pixelcreatures:" + type + "',weight:10,minCount:" + min + ",maxCount:" + max + "}]}");
    }

    @Test
    void dataRunWritesLanguageModelsAndBiomeModifiers(@TempDir Path dir) throws Exception {
        DatagenModLoader.runDatagen(dir);
        JsonObject lang = json(dir, "assets/pixelcreatures/lang/en_us.json").getAsJsonObject();
        assertEquals(152, lang.size());
        assertEquals("8B PIXEL Spawn Egg", lang.get("item.pixelcreatures.8b_pixel_spawn_egg").getAsString());
        assertEquals("Exploded PIXEL", lang.get("entity.pixelcreatures.creeper_pixel").getAsString());
        assertEquals("Pixel Creatures", lang.get("pixelcreatures.modtab").getAsString());
        for (String egg : new String[] {"8b_pixel", "exploded_pixel"}) {
            assertEquals(JsonParser.parseString("{parent:'minecraft:item/template_spawn_egg'}"),
                    json(dir, "assets/pixelcreatures/models/item/" + egg + "_spawn_egg.json"));
        }
        String modifiers = "data/pixelcreatures/neoforge/biome_modifier/";
        assertEquals(addSpawns("8b_pixel", 2, 3), json(dir, modifiers + "8b_pixel.json"));
        // This file is named exploded_pixel but spawns the creeper_pixel type.
        assertEquals(addSpawns("creeper_pixel", 3, 3), json(dir, modifiers + "exploded_pixel.json"));
    }
}
