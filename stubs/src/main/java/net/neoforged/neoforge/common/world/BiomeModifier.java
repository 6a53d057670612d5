// Stand-in for NeoForge's BiomeModifier: a datapack entry changing biomes.
package net.neoforged.neoforge.common.world;

import com.google.gson.JsonObject;

public interface BiomeModifier {
    // Stands in for the codec: the entry as its datapack JSON
    JsonObject toJson();
}
