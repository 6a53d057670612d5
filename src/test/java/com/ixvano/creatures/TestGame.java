package com.ixvano.creatures;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

// Boots the mod once per test run through the stand-in loader, as the start command does
public final class TestGame {
    /**
     * Relative to the working directory; every test class reaches it first to trigger the boot.
     */
    public static final Path GAME_DIR = Path.of("target", "test-run");
    // Written before the boot: one edited value, the rest filled in with defaults by the loader
    public static final double EDITED_MAX_HEALTH_8B = 42.0;

    static {
        try {
            Path config = GAME_DIR.resolve("config");
            Files.createDirectories(config);
            // Written before boot so the loader reads it. The table and key must match the spec's
            // path for max_health_8b.
            Files.writeString(config.resolve("pixelcreatures-common.toml"), "[8b_pixel.attributes]\nmax_health_8b = " + EDITED_MAX_HEALTH_8B + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Booted as the client dist, so renderers and client particles exist for the tests.
        ModLoader.boot(GAME_DIR, Dist.CLIENT);
    }

    private TestGame() {
    }

    // The start command's world: flat ground, a water pond at x 8..12 and a lava pool at x -12..-8 (z -2..2, y 63), one player at the spawn
    public static Main world(GameType gameMode) {
        // Every world built here is plains; the game mode decides whether creatures go after the
        // player.
        return new Main("plains", gameMode);
    }

    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        // Placed before adding so the entity enters the level at this spot.
        entity.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }
}
