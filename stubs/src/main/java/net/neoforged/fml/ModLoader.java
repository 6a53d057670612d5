// Stand-in for FML's mod loading: finds the mods on the class path, builds them and runs their lifecycle.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static Path gameDir;

    public static Path getGameDir() {
        return gameDir;
    }

    // Loads every mod once; later calls do nothing
    public static synchronized void boot(Path gameDirectory, Dist dist) {
        if (gameDir != null) {
            return;
        }
        gameDir = gameDirectory;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Config toml;
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    toml = new TomlParser().parse(reader);
                }
                Path root = rootOf(url.toURI());
                for (Config mod : toml.<List<Config>>get("mods")) {
                    construct(new ModContainer(mod.get("modId"), root), dist, loader);
                }
            }
            for (ModConfig config : allConfigs()) {
                // Every config type, SERVER included, is read from the game's config folder here,
                // whereas FML keeps server configs in each world's serverconfig folder and loads
                // them when the world opens.
                config.load(gameDir.resolve("config"));
                postToMod(config.getModId(), new ModConfigEvent.Loading(config));
            }
            BuiltInRegistries.REGISTRIES.forEach(registry -> postAll(new RegisterEvent(registry)));
            postAll(new EntityAttributeCreationEvent());
            postAll(new RegisterSpawnPlacementsEvent());
            // Posted on the calling thread, one mod after another, whereas FML dispatches setup
            // events to mods in parallel.
            postAll(new FMLCommonSetupEvent());
            if (dist == Dist.CLIENT) {
                postAll(new FMLClientSetupEvent());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static Path rootOf(URI tomlFile) throws Exception {
        if (tomlFile.getScheme().equals("jar")) {
            String jar = tomlFile.toString().substring(0, tomlFile.toString().indexOf("!/"));
            try {
                return FileSystems.newFileSystem(URI.create(jar), java.util.Map.of()).getPath("/");
            } catch (FileSystemAlreadyExistsException e) {
                return FileSystems.getFileSystem(URI.create(jar)).getPath("/");
            }
        }
        return Path.of(tomlFile).getParent().getParent();
    }

    private static void construct(ModContainer container, Dist dist, ClassLoader loader) throws Exception {
        Class<?> modClass = null;
        try (Stream<Path> files = Files.walk(container.getRoot())) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = container.getRoot().relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(container.getModId())) {
                    modClass = type;
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(container.getModId()) && Arrays.asList(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
                }
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class for " + container.getModId() + " in " + container.getRoot());
        }
        ModList.get().mods.add(container);
        // The first public constructor is used, and any parameter other than IEventBus,
        // ModContainer and Dist receives null, whereas FML rejects unsupported constructor
        // parameter types.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(p -> p == IEventBus.class ? container.getEventBus() : p == ModContainer.class ? container : p == Dist.class ? dist : null)
                .toArray();
        constructor.newInstance(args);
    }

    private static List<ModConfig> allConfigs() {
        return ModList.get().getMods().stream().flatMap(mod -> mod.getConfigs().stream()).toList();
    }

    private static void postToMod(String modId, Event event) {
        ModList.get().getMods().stream().filter(mod -> mod.getModId().equals(modId)).forEach(mod -> mod.getEventBus().post(event));
    }

    public static void postAll(Event event) {
        ModList.get().getMods().forEach(mod -> mod.getEventBus().post(event));
    }
}
