// Stand-in for NeoForge's DatagenModLoader: the data run over the loaded mods.
package net.neoforged.neoforge.data.loading;

import java.nio.file.Path;

import net.minecraft.data.DataGenerator;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class DatagenModLoader {
    // After the mods are booted: each mod adds its providers, which then write into outputDir
    public static void runDatagen(Path outputDir) {
        DataGenerator generator = new DataGenerator(outputDir);
        ModList.get().getMods().forEach(mod -> mod.getEventBus().post(new GatherDataEvent(generator)));
        generator.run();
    }
}
