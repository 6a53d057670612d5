/*
 * End-to-end gameplay checks against whole games built through TestGame. Each test makes a world,
 * spawns creatures and ticks the server or client, then asserts on entity state or on the text
 * events the level records. logged searches that event list by prefix and count tallies creatures
 * of one type, so the tests depend on how entities, players and sounds print. The tests cover
 * spawn eggs, biome spawning, the 8B pixel's combat and sounds, variant saving, the exploded
 * pixel's timing and removal, and client drawing and particles.
 */
package com.ixvano.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvano.creatures.entites.explodedpixel.ExplodedPixelEntity;
import com.ixvano.creatures.entites.pixel8b.Pixel8BEntity;
import com.ixvano.creatures.entites.pixel8b.Pixel8BVariant;
import com.ixvano.creatures.setup.config.SettedConfig;
import com.ixvano.creatures.setup.registration.RegistrationEntity;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class GameplayTest {
    // Touching TestGame boots the mod
    static final Path GAME_DIR = TestGame.GAME_DIR;
    static final EntityType<Pixel8BEntity> PIXEL = RegistrationEntity.PIXEL_8B.get();
    /**
     * EXPLODED comes from the CREEPER_PIXEL registration, so both names refer to the same type.
     */
    static final EntityType<ExplodedPixelEntity> EXPLODED = RegistrationEntity.CREEPER_PIXEL.get();

    /**
     * Matches on prefix only, so any event text that begins with the expected words counts.
     */
    static boolean logged(Level level, String prefix) {
        return level.events.stream().anyMatch(e -> e.startsWith(prefix));
    }

    static long count(Main game, EntityType<?> type) {
        return game.creatures().stream().filter(e -> e.getType() == type).count();
    }

    @Test
    void spawnEggsSpawnTheirCreatures() {
        Main game = TestGame.world(GameType.SURVIVAL);
        List<Entity> spawned = game.useSpawnEggs();
        // One use of the eggs spawns one creature of each type, in this order.
        assertEquals(List.of(PIXEL, EXPLODED), spawned.stream().map(Entity::getType).toList());
        assertEquals(spawned, game.creatures());
        Set<Pixel8BVariant> variants = new HashSet<>();
        // Twenty eggs; getting the same variant every time would point to a fixed variant instead
        // of a random pick.
        for (int i = 0; i < 20; i++) {
            variants.add(((Pixel8BEntity) game.useSpawnEggs().get(0)).getVariant());
        }
        assertTrue(variants.size() > 1, "the egg's 8B PIXELs get random variants");
    }

    @Test
    void creaturesSpawnOnTheGroundInPlainsButNotInForests() {
        Main plains = TestGame.world(GameType.SURVIVAL);
        plains.startServer();
        // After the server starts there must be two or three 8B pixels and exactly three exploded
        // ones, all standing one block above the ground.
        assertTrue(count(plains, PIXEL) >= 2 && count(plains, PIXEL) <= 3);
        assertEquals(3, count(plains, EXPLODED));
        assertTrue(plains.creatures().stream().allMatch(e -> e.getY() == Level.GROUND_Y + 1));
        // A world named forest goes through the same start and must end with no creatures at all.
        Main forest = new Main("forest", GameType.SURVIVAL);
        forest.startServer();
        assertEquals(List.of(), forest.creatures());
    }

    @Test
    void pixel8BFightsSurvivalPlayersOnly() {
        Main game = TestGame.world(GameType.SURVIVAL);
        Pixel8BEntity pixel = TestGame.spawn(game.server, PIXEL, 0.5, 66, 4.5);
        // Ticks up to 200 times, stopping as soon as the pixel's hit on the player is logged.
        for (int i = 0; i < 200 && !logged(game.server, "hit: " + pixel + " hurts " + game.player); i++) {
            game.server.tick();
        }
        assertTrue(logged(game.server, "hit: " + pixel + " hurts " + game.player));
        assertTrue(game.player.getHealth() < game.player.getMaxHealth());
        assertTrue(pixel.isInCombat());
        // First a light hit that leaves it alive, then a lethal one, so both the hurt sound and
        // the death sound get played.
        pixel.hurt(DamageSource.attack(game.player), 4);
        pixel.hurt(DamageSource.attack(game.player), 100);
        assertTrue(logged(game.server, "sound: " + SoundEvents.ALLAY_HURT + " from " + pixel));
        assertTrue(logged(game.server, "sound: " + SoundEvents.ALLAY_DEATH + " from " + pixel));
        // The kill must give the player exactly 5 experience.
        assertEquals(5, game.player.getExperience());

        Main creative = TestGame.world(GameType.CREATIVE);
        Pixel8BEntity calm = TestGame.spawn(creative.server, PIXEL, 0.5, 66, 4.5);
        // Checked after each of 300 ticks, so combat never starts near a creative player, not even
        // briefly.
        for (int i = 0; i < 300; i++) {
            creative.server.tick();
            assertFalse(calm.isInCombat());
        }
        assertFalse(logged(creative.server, "hit:"));
        assertEquals(creative.player.getMaxHealth(), creative.player.getHealth());
        assertTrue(logged(creative.server, "sound: " + SoundEvents.ALLAY_AMBIENT_WITHOUT_ITEM + " from " + calm));
        // A 20-block fall does no damage: the call returns false and health stays full.
        assertFalse(calm.causeFallDamage(20, 1, new DamageSource("fall", null)));
        assertEquals(calm.getMaxHealth(), calm.getHealth());
    }

    @Test
    void variantSurvivesSavingAndRendererDrawsAVariantTexture() {
        Main game = TestGame.world(GameType.CREATIVE);
        Pixel8BEntity pixel = TestGame.spawn(game.server, PIXEL, 0.5, 66, 4.5);
        // Each variant goes through an NBT save and a load into a new entity, and must come back
        // unchanged.
        for (Pixel8BVariant variant : Pixel8BVariant.values()) {
            pixel.setVariant(variant);
            Pixel8BEntity loaded = PIXEL.create(game.server);
            loaded.load(pixel.saveWithoutId(new CompoundTag()));
            assertEquals(variant, loaded.getVariant());
        }
        game.run(3);
        // After three frames, the renderer's record must name one of the four variant textures.
        assertTrue(EntityRenderers.get(PIXEL).drawn().matches(".*texture pixelcreatures:textures/entity/8b_pixel_(blue|light_blue|orange|purple)\\.png.*"));
    }

    @Test
    void explodedPixelExplodesAfterCirclingForExplodeTime() {
        Main game = TestGame.world(GameType.SURVIVAL);
        ExplodedPixelEntity pixel = TestGame.spawn(game.server, EXPLODED, 0.5, 66, 6.5);
        // -1 means not seen yet. combat keeps the first tick with the flag on, and boom becomes
        // the first tick the explosion is logged, which ends the loop.
        int combat = -1;
        int boom = -1;
        for (int t = 1; t <= 400 && boom < 0; t++) {
            game.server.tick();
            combat = combat < 0 && pixel.isInCombat() ? t : combat;
            boom = logged(game.server, "explosion: " + pixel) ? t : -1;
        }
        // The gap must exceed explode_time. With combat at tick 10 and explode_time 40, the blast
        // has to come at tick 51 or later.
        assertTrue(combat > 0 && boom - combat > SettedConfig.explode_time, "combat at " + combat + ", explosion at " + boom);
        // The blast is credited to the pixel and reaches the player.
        assertTrue(logged(game.server, "hit: " + pixel + " hurts " + game.player));
        // After the explosion the entity is marked removed and is gone from the server's entity
        // list.
        assertTrue(pixel.isRemoved());
        assertFalse(game.server.getEntities().contains(pixel));
    }

    @Test
    void clientDrawsBothCreaturesAndTheirParticles() {
        Main game = TestGame.world(GameType.CREATIVE);
        Pixel8BEntity pixel = TestGame.spawn(game.server, PIXEL, 0.5, 66, 4.5);
        ExplodedPixelEntity exploded = TestGame.spawn(game.server, EXPLODED, 2.5, 66, 4.5);
        game.run(60);
        // Out of combat, both creatures draw their idle clip. The 8B texture varies, so only its
        // pattern is checked.
        assertTrue(EntityRenderers.get(PIXEL).drawn().matches("model pixelcreatures:geo/8bpixel\\.geo\\.json, texture .*, animation animation\\.8bpixel\\.idle"));
        assertEquals("model pixelcreatures:geo/exploded_pixel.geo.json, texture pixelcreatures:textures/entity/exploded_pixel.png, animation animation.exploded_pixel.idle",
                EntityRenderers.get(EXPLODED).drawn());
        // The flag is set on the server copies. One client tick later the renderers must draw the
        // attacking clip, which shows the synced flag reaching the client.
        pixel.setInCombat(true);
        exploded.setInCombat(true);
        game.client.tick();
        assertTrue(EntityRenderers.get(PIXEL).drawn().endsWith("animation animation.8bpixel.attacking"));
        assertTrue(EntityRenderers.get(EXPLODED).drawn().endsWith("animation animation.exploded_pixel.attacking"));
        for (EntityType<?> type : List.of(PIXEL, EXPLODED)) {
            // Particles are grouped by name for each type, and both kinds must have appeared.
            assertEquals(Set.of("portal", "soul_fire_flame"), game.client.particles.get(type).keySet());
        }

        // SettedConfig fields are static and shared by every test. The four flags are saved here
        // and put back in finally, even when an assertion fails.
        boolean[] saved = {SettedConfig.enable_portal_particles_8b, SettedConfig.enable_soul_fire_particles_8b,
                SettedConfig.enable_portal_particles_exploded, SettedConfig.enable_soul_fire_particles_exploded};
        try {
            SettedConfig.enable_portal_particles_8b = SettedConfig.enable_soul_fire_particles_8b = false;
            SettedConfig.enable_portal_particles_exploded = SettedConfig.enable_soul_fire_particles_exploded = false;
            // A new world with all four flags off must produce no particles of any kind in 60
            // frames.
            Main quiet = TestGame.world(GameType.CREATIVE);
            TestGame.spawn(quiet.server, PIXEL, 0.5, 66, 4.5);
            TestGame.spawn(quiet.server, EXPLODED, 2.5, 66, 4.5);
            quiet.run(60);
            assertEquals(Set.of(), quiet.client.particles.keySet());
        } finally {
            SettedConfig.enable_portal_particles_8b = saved[0];
            SettedConfig.enable_soul_fire_particles_8b = saved[1];
            SettedConfig.enable_portal_particles_exploded = saved[2];
            SettedConfig.enable_soul_fire_particles_exploded = saved[3];
        }
    }
}
