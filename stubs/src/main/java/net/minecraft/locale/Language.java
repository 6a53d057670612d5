// Stand-in for Minecraft's Language: the en_us translations of every mod on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Map<String, String> table;

    public static synchronized String translate(String key) {
        // Loads en_us once for each mod id; on the client, the game's Language follows the chosen
        // language and reloads with resource packs.
        if (table == null) {
            table = new HashMap<>();
            try {
                for (String mod : modIds()) {
                    Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + mod + "/lang/en_us.json");
                    while (files.hasMoreElements()) {
                        try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                            table.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return table.getOrDefault(key, key);
    }

    private static Iterable<String> modIds() {
        return net.neoforged.fml.ModList.get().getModIds();
    }
}
