/*
 * Keeps tuning values for two creature kinds in mutable static fields, each starting at a built-in
 * default, and overwrites them from the common config holder when bake is called. Anything that
 * reads a field before bake runs gets the default shown here. The 8b group and the exploded group
 * are loaded in separate try blocks, so a failure while reading one group is logged and the other
 * group still loads. Within a group, values are read in order, so fields read before a failing
 * value take the new value and the rest keep what they held before.
 */
package com.ixvano.creatures.setup.config;

import com.ixvano.creatures.PixelCreatures;

import net.neoforged.fml.config.ModConfig;

public class SettedConfig {

    // Configuración para 8b_pixel
    public static double attack_damage_8b = 5.0;
    /**
     * Like every field below, this is only a default until bake copies the matching config value
     * over it; bake assigns fields one at a time, so a reader running alongside may briefly see a
     * mix of old and new values.
     */
    public static double movement_speed_8b = 0.3;
    public static double flying_speed_8b = 1.1;
    public static double max_health_8b = 25.0;
    public static double follow_range_8b = 38.0;
    public static double armor_8b = 2.0;
    public static int xp_reward_8b = 5;
    public static int fly_height_8b = 2;

    // Flight and movement behavior
    public static double vertical_amplitude_8b = 0.8;
    public static double flight_cycle_speed_min_8b = 0.04;
    public static double flight_cycle_speed_max_8b = 0.03;

    // Particle effects
    public static int particle_amount_8b = 2; // Base amount per particle type
    public static int particle_tick_interval_8b = 3; // Ticks between particle emissions

    // Individual emitter chances
    public static int portal_particle_chance_8b = 2;
    public static int soul_fire_particle_chance_8b = 3;

    // Emitter enable/disable
    public static boolean enable_portal_particles_8b = true;
    public static boolean enable_soul_fire_particles_8b = true;

    // Soul fire particle settings
    public static double soul_fire_size_multiplier_8b = 0.2; // Particle size
    public static double soul_fire_spread_multiplier_8b = 0.8; // Spread range

    // Particle velocity settings
    public static double particle_velocity_multiplier_8b = 1.0; // Global velocity multiplier
    public static int max_particles_per_tick_8b = 15; // Maximum particles per tick per entity

    /**
     * The exploded group repeats the 8b settings with its own defaults, plus explode_time, which
     * has no 8b counterpart; its flight settings are declared last but loaded in the same try
     * block as the rest.
     */
    public static double attack_damage_exploded = 5.0;
    public static double movement_speed_exploded = 0.3;
    public static double flying_speed_exploded = 1.2;
    public static double max_health_exploded = 25.0;
    public static double follow_range_exploded = 38.0;
    public static double armor_exploded = 2.0;
    public static int xp_reward_exploded = 5;
    public static int explode_time = 60;
    public static int particle_amount_exploded = 2; // Base amount per particle type
    public static int particle_tick_interval_exploded = 3; // Ticks between particle emissions

    // Individual emitter chances
    public static int portal_particle_chance_exploded = 2;
    public static int soul_fire_particle_chance_exploded = 3;

    // Emitter enable/disable
    public static boolean enable_portal_particles_exploded = true;
    public static boolean enable_soul_fire_particles_exploded = true;

    // Soul fire particle settings
    public static double soul_fire_size_multiplier_exploded = 0.2; // Particle size
    public static double soul_fire_spread_multiplier_exploded = 0.8; // Spread range

    // Particle velocity settings
    public static double particle_velocity_multiplier_exploded = 1.0; // Global velocity multiplier
    public static int max_particles_per_tick_exploded = 15; // Maximum particles per tick per entity

    public static int fly_height_exploded = 2;

    // Flight and movement behavior
    public static double vertical_amplitude_exploded = 0.8;
    public static double flight_cycle_speed_min_exploded = 0.04;
    public static double flight_cycle_speed_max_exploded = 0.03;

    /**
     * Reads each setting by calling get on its ConfigHolder.COMMON entry and stores the result in
     * the matching static field. The config argument is not consulted; the values come from
     * ConfigHolder alone. Calling bake again, for example after a config reload, simply overwrites
     * the fields with the current config values.
     */
    public static void bake(final ModConfig config) {
        // The 8b values are read in a block of their own, so an exception here leaves the exploded
        // group unaffected; for example, if reading max health throws, attack damage, movement
        // speed and flying speed already hold new values while max health and every later 8b field
        // keep their previous ones.
        try {
            // Cargar configuraciones para 8b_pixel
            attack_damage_8b = ConfigHolder.COMMON.ATTACK_DAMAGE_CONFIG_8B.get();
            movement_speed_8b = ConfigHolder.COMMON.MOVEMENT_SPEED_CONFIG_8B.get();
            flying_speed_8b = ConfigHolder.COMMON.FLYING_SPEED_CONFIG_8B.get();
            max_health_8b = ConfigHolder.COMMON.MAX_HEALTH_CONFIG_8B.get();
            follow_range_8b = ConfigHolder.COMMON.FOLLOW_RANGE_CONFIG_8B.get();
            armor_8b = ConfigHolder.COMMON.ARMOR_CONFIG_8B.get();
            xp_reward_8b = ConfigHolder.COMMON.XP_REWARD_CONFIG_8B.get();
            fly_height_8b = ConfigHolder.COMMON.FLY_HEIGHT_CONFIG_8B.get();

            // Flight and movement behavior
            vertical_amplitude_8b = ConfigHolder.COMMON.VERTICAL_AMPLITUDE_CONFIG_8B.get();
            flight_cycle_speed_min_8b = ConfigHolder.COMMON.FLIGHT_CYCLE_SPEED_MIN_CONFIG_8B.get();
            flight_cycle_speed_max_8b = ConfigHolder.COMMON.FLIGHT_CYCLE_SPEED_MAX_CONFIG_8B.get();

            // Particle effects
            particle_amount_8b = ConfigHolder.COMMON.PARTICLE_AMOUNT_CONFIG_8B.get();
            particle_tick_interval_8b = ConfigHolder.COMMON.PARTICLE_TICK_INTERVAL_CONFIG_8B.get();

            // Individual emitter chances
            portal_particle_chance_8b = ConfigHolder.COMMON.PORTAL_PARTICLE_CHANCE_CONFIG_8B.get();
            soul_fire_particle_chance_8b = ConfigHolder.COMMON.SOUL_FIRE_PARTICLE_CHANCE_CONFIG_8B.get();

            // Emitter enable/disable
            enable_portal_particles_8b = ConfigHolder.COMMON.ENABLE_PORTAL_PARTICLES_CONFIG_8B.get();
            enable_soul_fire_particles_8b = ConfigHolder.COMMON.ENABLE_SOUL_FIRE_PARTICLES_CONFIG_8B.get();

            // Soul fire particle settings
            soul_fire_size_multiplier_8b = ConfigHolder.COMMON.SOUL_FIRE_SIZE_MULTIPLIER_CONFIG_8B.get();
            soul_fire_spread_multiplier_8b = ConfigHolder.COMMON.SOUL_FIRE_SPREAD_MULTIPLIER_CONFIG_8B.get();

            // Particle velocity settings
            particle_velocity_multiplier_8b = ConfigHolder.COMMON.PARTICLE_VELOCITY_MULTIPLIER_CONFIG_8B.get();
            max_particles_per_tick_8b = ConfigHolder.COMMON.MAX_PARTICLES_PER_TICK_CONFIG_8B.get();
        } catch (Exception e) {
            PixelCreatures.LOGGER.error("Error loading config values: ", e);
        }

        // Second, independent try block; it runs whether or not the 8b block failed, and a failure
        // here does not undo the 8b values already loaded.
        try {
            // Cargar configuraciones para explodedpixel
            attack_damage_exploded = ConfigHolder.COMMON.ATTACK_DAMAGE_CONFIG_EXPLODED.get();
            movement_speed_exploded = ConfigHolder.COMMON.MOVEMENT_SPEED_CONFIG_EXPLODED.get();
            flying_speed_exploded = ConfigHolder.COMMON.FLYING_SPEED_CONFIG_EXPLODED.get();
            max_health_exploded = ConfigHolder.COMMON.MAX_HEALTH_CONFIG_EXPLODED.get();
            follow_range_exploded = ConfigHolder.COMMON.FOLLOW_RANGE_CONFIG_EXPLODED.get();
            armor_exploded = ConfigHolder.COMMON.ARMOR_CONFIG_EXPLODED.get();
            xp_reward_exploded = ConfigHolder.COMMON.XP_REWARD_CONFIG_EXPLODED.get();
            // Loaded in the middle of the exploded group, so if it throws, the particle, emitter,
            // fly height and flight settings after it stay at their earlier values.
            explode_time = ConfigHolder.COMMON.EXPLODE_TIME.get();
            particle_amount_exploded = ConfigHolder.COMMON.PARTICLE_AMOUNT_CONFIG_EXPLODED.get();
            particle_tick_interval_exploded = ConfigHolder.COMMON.PARTICLE_TICK_INTERVAL_CONFIG_EXPLODED.get();

            // Individual emitter chances
            portal_particle_chance_exploded = ConfigHolder.COMMON.PORTAL_PARTICLE_CHANCE_CONFIG_EXPLODED.get();
            soul_fire_particle_chance_exploded = ConfigHolder.COMMON.SOUL_FIRE_PARTICLE_CHANCE_CONFIG_EXPLODED.get();

            // Emitter enable/disable
            enable_portal_particles_exploded = ConfigHolder.COMMON.ENABLE_PORTAL_PARTICLES_CONFIG_EXPLODED.get();
            enable_soul_fire_particles_exploded = ConfigHolder.COMMON.ENABLE_SOUL_FIRE_PARTICLES_CONFIG_EXPLODED.get();

            // Soul fire particle settings
            soul_fire_size_multiplier_exploded = ConfigHolder.COMMON.SOUL_FIRE_SIZE_MULTIPLIER_CONFIG_EXPLODED.get();
            soul_fire_spread_multiplier_exploded = ConfigHolder.COMMON.SOUL_FIRE_SPREAD_MULTIPLIER_CONFIG_EXPLODED.get();

            // Particle velocity settings
            particle_velocity_multiplier_exploded = ConfigHolder.COMMON.PARTICLE_VELOCITY_MULTIPLIER_CONFIG_EXPLODED.get();
            max_particles_per_tick_exploded = ConfigHolder.COMMON.MAX_PARTICLES_PER_TICK_CONFIG_EXPLODED.get();

            // Fly height and the flight behavior values are read after the particle settings, so a
            // failure in any particle read leaves these three at their previous values too.
            fly_height_exploded = ConfigHolder.COMMON.FLY_HEIGHT_CONFIG_EXPLODED.get();

            // Flight and movement behavior
            vertical_amplitude_exploded = ConfigHolder.COMMON.VERTICAL_AMPLITUDE_CONFIG_EXPLODED.get();
            flight_cycle_speed_min_exploded = ConfigHolder.COMMON.FLIGHT_CYCLE_SPEED_MIN_CONFIG_EXPLODED.get();
            flight_cycle_speed_max_exploded = ConfigHolder.COMMON.FLIGHT_CYCLE_SPEED_MAX_CONFIG_EXPLODED.get();
        } catch (Exception e) {
            // Same handling as the 8b group: the error is logged and bake returns normally.
            PixelCreatures.LOGGER.error("Error loading config values: ", e);
        }
    }
}
