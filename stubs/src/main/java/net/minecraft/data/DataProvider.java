// Stand-in for Minecraft's DataProvider: one generator of data files.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface DataProvider {
    void run();

    // Writes pretty JSON to a path under the output folder and says so
    static void saveStable(PackOutput output, JsonElement json, String path) {
        Path file = output.getOutputFolder().resolve(path);
        try {
            Files.createDirectories(file.getParent());
            // Keys are written in the given order, not sorted as Minecraft's saveStable does.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("data: wrote " + path);
    }
}
