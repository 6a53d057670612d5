// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: writes bootstrapped biome modifiers as JSON.
package net.neoforged.neoforge.common.data;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.world.BiomeModifier;

/**
 * Casts each bootstrapped value to BiomeModifier and saves its toJson; NeoForge encodes entries
 * with their registry's codec.
 */
public record DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                             RegistrySetBuilder builder, Set<String> modIds) implements DataProvider {
    @Override
    public void run() {
        builder.build(new BootstrapContext<>() {
            @Override
            public void register(ResourceKey<Object> key, Object value) {
                ResourceLocation id = key.location();
                ResourceLocation registry = key.registry();
                // A NeoForge registry's entries go to data/<ns>/neoforge/<registry>/
                if (modIds.contains(id.getNamespace())) {
                    DataProvider.saveStable(output, ((BiomeModifier) value).toJson(),
                            "data/" + id.getNamespace() + "/" + registry.getNamespace() + "/" + registry.getPath() + "/" + id.getPath() + ".json");
                }
            }

            // The game's registries: a holder naming the key (the stand-in world only names biomes)
            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry) {
                // Holders here name only the key, with no value.
                return key -> new Holder.Reference<>(key, null);
            }
        });
    }
}
