/*
 * Builds two biome modifiers for data generation that add natural spawns of the two creature
 * entities to the plains, savanna and desert biomes. Each modifier is stored under its own key in
 * the pixelcreatures namespace. registerKey builds the keys once as static constants, and
 * bootstrap registers a spawn-adding modifier under each key, using biome holders looked up
 * through the bootstrap context.
 */
package com.ixvano.creatures.setup.datagen;

import com.ixvano.creatures.setup.registration.RegistrationEntity;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModBiomeModifiers {
    public static final ResourceKey<BiomeModifier> PIXEL8B = registerKey("8b_pixel");
    public static final ResourceKey<BiomeModifier> EXPLODED_PIXEL = registerKey("exploded_pixel");

    /**
     * Each spawner entry gives a weight of 10 and a group size range. The 8b creature appears in
     * groups of two to three. The exploded creature has min and max both set to 3, so its groups
     * always have exactly three.
     */
    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        // getOrThrow fails if a listed vanilla biome key is absent from this lookup, which aborts
        // the bootstrap.
        var biomeRegistry = context.lookup(Registries.BIOME);

        // Add 8bpixel to Plains, Savanna, and Desert biomes
        context.register(PIXEL8B, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(
                        biomeRegistry.getOrThrow(Biomes.PLAINS),
                        biomeRegistry.getOrThrow(Biomes.SAVANNA),
                        biomeRegistry.getOrThrow(Biomes.DESERT)
                ),
                List.of(new MobSpawnSettings.SpawnerData(RegistrationEntity.PIXEL_8B.get(), 10, 2, 3))
        ));

        // Add exploded_pixel to Plains, Savanna, and Desert biomes
        context.register(EXPLODED_PIXEL, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(
                        biomeRegistry.getOrThrow(Biomes.PLAINS),
                        biomeRegistry.getOrThrow(Biomes.SAVANNA),
                        biomeRegistry.getOrThrow(Biomes.DESERT)
                ),
                List.of(new MobSpawnSettings.SpawnerData(RegistrationEntity.CREEPER_PIXEL.get(), 10, 3, 3))
        ));
    }

    /**
     * Only creates a key in the NeoForge biome modifier registry; the modifier itself is attached
     * to the key later, in bootstrap.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                ResourceLocation.fromNamespaceAndPath("pixelcreatures", name));
    }
}
