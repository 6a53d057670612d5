// Stand-in for FML's ModConfig: one registered config spec of a mod and its file.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;
    private Path fullPath;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.modId = container.getModId();
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    // Loads <configDir>/<fileName>, writing it with the defaults when missing and correcting bad values
    public void load(Path configDir) {
        fullPath = configDir.resolve(getFileName());
        spec.load(fullPath);
    }

    public Path getFullPath() {
        return fullPath;
    }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
