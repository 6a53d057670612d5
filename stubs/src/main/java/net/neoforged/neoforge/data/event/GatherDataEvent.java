// Stand-in for NeoForge's GatherDataEvent: a mod adds its data providers to the run's generator.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper = new ExistingFileHelper();

    public GatherDataEvent(DataGenerator generator) {
        this.generator = generator;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        // Empty here; NeoForge's lookup holds the game's registries.
        return CompletableFuture.completedFuture(new HolderLookup.Provider() {
        });
    }

    // The stand-in data run generates both sides' files
    public boolean includeClient() {
        return true;
    }

    public boolean includeServer() {
        return true;
    }
}
