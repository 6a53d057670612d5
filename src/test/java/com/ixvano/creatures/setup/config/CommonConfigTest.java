/*
 * Checks the common TOML config of the game TestGame boots. It covers the defaults and the edited
 * value on disk, the values baked into SettedConfig's static fields, a reload that corrects bad
 * entries, and the config screen's lines. Baking happens when load posts ModConfigEvent.Loading
 * after the config reads a directory. SettedConfig is static and shared, so the reload test
 * restores the boot directory in finally.
 */
package com.ixvano.creatures.setup.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.ixvano.creatures.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommonConfigTest {
    static final Path CONFIG_DIR = TestGame.GAME_DIR.resolve("config");
    /**
     * Taken by position in the lists as the mod under test and its common config.
     */
    static final ModContainer MOD = ModList.get().getMods().get(0);
    static final ModConfig CONFIG = MOD.getConfigs().get(0);

    /**
     * Reads the file on disk rather than the loaded config; a missing file throws instead of
     * giving an empty config.
     */
    static Config read(Path dir) {
        return new TomlParser().parse(dir.resolve("pixelcreatures-common.toml"), FileNotFoundAction.THROW_ERROR);
    }

    // Loads the config from dir and posts the event as the loader does
    static void load(Path dir) {
        CONFIG.load(dir);
        MOD.getEventBus().post(new ModConfigEvent.Loading(CONFIG));
    }

    @Test
    void bootWritesDefaultsAndBakesTheEditedValue() {
        Config file = read(CONFIG_DIR);
        assertEquals(5.0, file.<Double>get("8b_pixel.attributes.attack_damage_8b"));
        assertEquals(60, file.<Integer>get("exploded_pixel.attributes.explode_time_exploded"));
        assertEquals(TestGame.EDITED_MAX_HEALTH_8B, file.<Double>get("8b_pixel.attributes.max_health_8b"));
        assertEquals(TestGame.EDITED_MAX_HEALTH_8B, SettedConfig.max_health_8b);
        assertEquals(30.0, SettedConfig.max_health_exploded);
    }

    @Test
    void reloadCorrectsBadValuesAndBakesTheRest(@TempDir Path dir) throws Exception {
        // The file holds a valid attack damage, a string armor, a fractional xp reward, fly height
        // 99 and explode time 0, and has no max health entry. The test expects only the valid
        // value kept and each other one replaced by a fixed value.
        Files.writeString(dir.resolve("pixelcreatures-common.toml"), """
                [8b_pixel.attributes]
                attack_damage_8b = 7.5
                armor_8b = "thick"
                xp_reward_8b = 2.5
                [8b_pixel.flight_control]
                fly_height_8b = 99
                [exploded_pixel.attributes]
                explode_time_exploded = 0
                """);
        try {
            load(dir);
            assertEquals(7.5, SettedConfig.attack_damage_8b);
            assertEquals(2.0, SettedConfig.armor_8b);
            assertEquals(5, SettedConfig.xp_reward_8b);
            assertEquals(2, SettedConfig.fly_height_8b);
            assertEquals(60, SettedConfig.explode_time);
            assertEquals(30.0, SettedConfig.max_health_8b);
            // The replaced fly height is written back to the file as well as baked.
            assertEquals(2, read(dir).<Integer>get("8b_pixel.flight_control.fly_height_8b"));
        } finally {
            // Runs even when an assertion fails, so the checks after it and other tests see the
            // booted values again.
            load(CONFIG_DIR);
        }
        assertEquals(5.0, SettedConfig.attack_damage_8b);
        assertEquals(TestGame.EDITED_MAX_HEALTH_8B, SettedConfig.max_health_8b);
    }

    @Test
    void configScreenListsSectionsAndTranslatedValues() {
        // Each rendered line is trimmed, so indentation is not compared.
        List<String> lines = MOD.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(MOD, null).render().stream().map(String::trim).toList();
        assertEquals("Pixel Creatures Configuration", lines.get(0));
        assertTrue(lines.containsAll(List.of("8B PIXEL Configuration", "Exploded PIXEL Configuration", "Entity Attributes", "Flight Control",
                "Particle Effects", "Attack Damage: 5.0", "Maximum Health: 42.0", "Explosion Timer: 60")), lines::toString);
    }
}
