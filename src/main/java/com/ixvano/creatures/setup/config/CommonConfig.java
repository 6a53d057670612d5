/*
 * Declares the common config entries for two creatures, the 8b pixel and the exploded pixel, on a
 * NeoForge ModConfigSpec builder, and keeps the returned value handles in public final fields. The
 * constructor walks the builder through nested sections with balanced push and pop calls. Three
 * static helpers attach a comment and a translation key to each entry before defining it. Both
 * creatures get the same attribute, flight and particle entries with the same defaults and bounds,
 * told apart by a _8b or _exploded suffix on each key; the exploded pixel also gets an explode
 * time. Each handle's get() returns the current value of its entry.
 */
package com.ixvano.creatures.setup.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CommonConfig {

    /**
     * Handles for the 8b pixel's attribute entries, defined under 8b_pixel.attributes. Each field
     * is final, so the constructor must assign it exactly once; a new field needs its own define
     * call there or the class won't compile.
     */
    public final ModConfigSpec.DoubleValue ATTACK_DAMAGE_CONFIG_8B;
    public final ModConfigSpec.DoubleValue MOVEMENT_SPEED_CONFIG_8B;
    public final ModConfigSpec.DoubleValue FLYING_SPEED_CONFIG_8B;
    public final ModConfigSpec.DoubleValue MAX_HEALTH_CONFIG_8B;
    public final ModConfigSpec.DoubleValue FOLLOW_RANGE_CONFIG_8B;
    public final ModConfigSpec.DoubleValue ARMOR_CONFIG_8B;
    public final ModConfigSpec.IntValue XP_REWARD_CONFIG_8B;

    /**
     * Flight entries for the 8b pixel, under 8b_pixel.flight_control: the height is an int from 1
     * to 10, while the amplitude and the two cycle speeds are doubles.
     */
    public final ModConfigSpec.IntValue FLY_HEIGHT_CONFIG_8B;
    public final ModConfigSpec.DoubleValue VERTICAL_AMPLITUDE_CONFIG_8B;
    public final ModConfigSpec.DoubleValue FLIGHT_CYCLE_SPEED_MIN_CONFIG_8B;
    public final ModConfigSpec.DoubleValue FLIGHT_CYCLE_SPEED_MAX_CONFIG_8B;

    /**
     * Particle entries for the 8b pixel, under 8b_pixel.particles. The counts, the tick interval
     * and the chances are ints, the two enable switches are booleans that default to true, and the
     * multipliers are doubles.
     */
    public final ModConfigSpec.IntValue PARTICLE_AMOUNT_CONFIG_8B;
    public final ModConfigSpec.IntValue PARTICLE_TICK_INTERVAL_CONFIG_8B;
    public final ModConfigSpec.IntValue PORTAL_PARTICLE_CHANCE_CONFIG_8B;
    public final ModConfigSpec.IntValue SOUL_FIRE_PARTICLE_CHANCE_CONFIG_8B;
    public final ModConfigSpec.BooleanValue ENABLE_PORTAL_PARTICLES_CONFIG_8B;
    public final ModConfigSpec.BooleanValue ENABLE_SOUL_FIRE_PARTICLES_CONFIG_8B;
    public final ModConfigSpec.DoubleValue SOUL_FIRE_SIZE_MULTIPLIER_CONFIG_8B;
    public final ModConfigSpec.DoubleValue SOUL_FIRE_SPREAD_MULTIPLIER_CONFIG_8B;
    public final ModConfigSpec.DoubleValue PARTICLE_VELOCITY_MULTIPLIER_CONFIG_8B;
    public final ModConfigSpec.IntValue MAX_PARTICLES_PER_TICK_CONFIG_8B;

    /**
     * Exploded pixel attribute handles, defined under exploded_pixel.attributes with the same
     * defaults and bounds as the 8b pixel ones.
     */
    public final ModConfigSpec.DoubleValue ATTACK_DAMAGE_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue MOVEMENT_SPEED_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue FLYING_SPEED_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue MAX_HEALTH_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue FOLLOW_RANGE_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue ARMOR_CONFIG_EXPLODED;
    public final ModConfigSpec.IntValue XP_REWARD_CONFIG_EXPLODED;
    public final ModConfigSpec.IntValue EXPLODE_TIME;

    /**
     * Exploded pixel particle handles, under exploded_pixel.particles, matching the 8b particle
     * entries value for value.
     */
    public final ModConfigSpec.IntValue PARTICLE_AMOUNT_CONFIG_EXPLODED;
    public final ModConfigSpec.IntValue PARTICLE_TICK_INTERVAL_CONFIG_EXPLODED;
    public final ModConfigSpec.IntValue PORTAL_PARTICLE_CHANCE_CONFIG_EXPLODED;
    public final ModConfigSpec.IntValue SOUL_FIRE_PARTICLE_CHANCE_CONFIG_EXPLODED;
    public final ModConfigSpec.BooleanValue ENABLE_PORTAL_PARTICLES_CONFIG_EXPLODED;
    public final ModConfigSpec.BooleanValue ENABLE_SOUL_FIRE_PARTICLES_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue SOUL_FIRE_SIZE_MULTIPLIER_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue SOUL_FIRE_SPREAD_MULTIPLIER_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue PARTICLE_VELOCITY_MULTIPLIER_CONFIG_EXPLODED;
    public final ModConfigSpec.IntValue MAX_PARTICLES_PER_TICK_CONFIG_EXPLODED;

    /**
     * These are declared after the particle fields but defined before them in the constructor. The
     * order of the fields has no effect on the layout; only the push calls decide which section an
     * entry lands in.
     */
    public final ModConfigSpec.IntValue FLY_HEIGHT_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue VERTICAL_AMPLITUDE_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue FLIGHT_CYCLE_SPEED_MIN_CONFIG_EXPLODED;
    public final ModConfigSpec.DoubleValue FLIGHT_CYCLE_SPEED_MAX_CONFIG_EXPLODED;

    /**
     * Builds the tree 8b_pixel {attributes, flight_control, particles} followed by exploded_pixel
     * {attributes, flight_control, particles}. Each push appends a path segment and each pop
     * removes one, so an entry's full path is the pushed segments plus its name, for example
     * 8b_pixel.attributes.attack_damage_8b.
     */
    public CommonConfig(ModConfigSpec.Builder builder) {
        // Opens the 8b pixel section. The pop after the particles block closes it, and it must be
        // closed before exploded_pixel is pushed, or that section would nest inside this one.
        builder.push("8b_pixel");

        // Attribute bounds: max health defaults to 30 within 1 to 200, and movement speed defaults
        // to 0.3 within 0 to 2. Whole-number settings such as the XP reward use buildInt, so they
        // get an IntValue.
        builder.push("attributes");
        ATTACK_DAMAGE_CONFIG_8B = buildDouble(builder, "attack_damage_8b", "8b_pixel.attributes", 5, 0, 100, "pixelcreatures.configuration.attributes.attackDamage");
        MOVEMENT_SPEED_CONFIG_8B = buildDouble(builder, "movement_speed_8b", "8b_pixel.attributes", 0.3, 0, 2, "pixelcreatures.configuration.attributes.movementSpeed");
        FLYING_SPEED_CONFIG_8B = buildDouble(builder, "flying_speed_8b", "8b_pixel.attributes", 1.2, 0, 5, "pixelcreatures.configuration.attributes.flyingSpeed");
        MAX_HEALTH_CONFIG_8B = buildDouble(builder, "max_health_8b", "8b_pixel.attributes", 30.0D, 1.0D, 200.0D, "pixelcreatures.configuration.attributes.maxHealth");
        FOLLOW_RANGE_CONFIG_8B = buildDouble(builder, "follow_range_8b", "8b_pixel.attributes", 38.0D, 1.0D, 128.0D, "pixelcreatures.configuration.attributes.followRange");
        ARMOR_CONFIG_8B = buildDouble(builder, "armor_8b", "8b_pixel.attributes", 2.0D, 0.0D, 30.0D, "pixelcreatures.configuration.attributes.armor");
        XP_REWARD_CONFIG_8B = buildInt(builder, "xp_reward_8b", "8b_pixel.attributes", 5, 0, 100, "pixelcreatures.configuration.attributes.xpReward");
        // Closes attributes, so that flight_control becomes a sibling under 8b_pixel rather than a
        // child of attributes.
        builder.pop();

        builder.push("flight_control");
        // The fly height defaults to 2 and may be set from 1 to 10. The amplitude allows 0.1 to
        // 3.0, and both cycle speeds share the range 0.01 to 0.2.
        FLY_HEIGHT_CONFIG_8B = buildInt(builder, "fly_height_8b", "8b_pixel.flight_control", 2, 1, 10, "pixelcreatures.configuration.flight_control.flyHeight");
        VERTICAL_AMPLITUDE_CONFIG_8B = buildDouble(builder, "vertical_amplitude_8b", "8b_pixel.flight_control", 0.8, 0.1, 3.0, "pixelcreatures.configuration.flight_control.verticalAmplitude");
        FLIGHT_CYCLE_SPEED_MIN_CONFIG_8B = buildDouble(builder, "flight_cycle_speed_min_8b", "8b_pixel.flight_control", 0.04, 0.01, 0.2, "pixelcreatures.configuration.flight_control.flightCycleSpeedMin");
        FLIGHT_CYCLE_SPEED_MAX_CONFIG_8B = buildDouble(builder, "flight_cycle_speed_max_8b", "8b_pixel.flight_control", 0.03, 0.01, 0.2, "pixelcreatures.configuration.flight_control.flightCycleSpeedMax");
        builder.pop();

        // The chance entries are ints from 1 to 20, defaulting to 2 for portal and 3 for soul
        // fire. The particle amount may be 0, while the tick interval and the per-tick cap start
        // at 1.
        builder.push("particles");
        PARTICLE_AMOUNT_CONFIG_8B = buildInt(builder, "particle_amount_8b", "8b_pixel.particles", 2, 0, 20, "pixelcreatures.configuration.particles.particleAmount");
        PARTICLE_TICK_INTERVAL_CONFIG_8B = buildInt(builder, "particle_tick_interval_8b", "8b_pixel.particles", 3, 1, 20, "pixelcreatures.configuration.particles.particleTickInterval");
        PORTAL_PARTICLE_CHANCE_CONFIG_8B = buildInt(builder, "portal_particle_chance_8b", "8b_pixel.particles", 2, 1, 20, "pixelcreatures.configuration.particles.portalParticleChance");
        SOUL_FIRE_PARTICLE_CHANCE_CONFIG_8B = buildInt(builder, "soul_fire_particle_chance_8b", "8b_pixel.particles", 3, 1, 20, "pixelcreatures.configuration.particles.soulFireParticleChance");
        ENABLE_PORTAL_PARTICLES_CONFIG_8B = buildBoolean(builder, "enable_portal_particles_8b", "8b_pixel.particles", true, "pixelcreatures.configuration.particles.enablePortalParticles");
        ENABLE_SOUL_FIRE_PARTICLES_CONFIG_8B = buildBoolean(builder, "enable_soul_fire_particles_8b", "8b_pixel.particles", true, "pixelcreatures.configuration.particles.enableSoulFireParticles");
        SOUL_FIRE_SIZE_MULTIPLIER_CONFIG_8B = buildDouble(builder, "soul_fire_size_multiplier_8b", "8b_pixel.particles", 0.2, 0.1, 2.0, "pixelcreatures.configuration.particles.soulFireSizeMultiplier");
        SOUL_FIRE_SPREAD_MULTIPLIER_CONFIG_8B = buildDouble(builder, "soul_fire_spread_multiplier_8b", "8b_pixel.particles", 0.8, 0.1, 3.0, "pixelcreatures.configuration.particles.soulFireSpreadMultiplier");
        PARTICLE_VELOCITY_MULTIPLIER_CONFIG_8B = buildDouble(builder, "particle_velocity_multiplier_8b", "8b_pixel.particles", 1.0, 0.1, 5.0, "pixelcreatures.configuration.particles.particleVelocityMultiplier");
        MAX_PARTICLES_PER_TICK_CONFIG_8B = buildInt(builder, "max_particles_per_tick_8b", "8b_pixel.particles", 15, 1, 50, "pixelcreatures.configuration.particles.maxParticlesPerTick");
        builder.pop();

        // Closes 8b_pixel and returns the builder to the level it had on entry, so the next push
        // starts a sibling top-level section.
        builder.pop();

        // The second top-level section reuses the 8b subsection names. This works because they sit
        // under a different parent, so exploded_pixel.attributes and 8b_pixel.attributes stay
        // separate.
        builder.push("exploded_pixel");

        builder.push("attributes");
        // The comment strings are the same as the 8b entries', so both sections show the same
        // comment text; only the key suffix differs.
        ATTACK_DAMAGE_CONFIG_EXPLODED = buildDouble(builder, "attack_damage_exploded", "exploded_pixel.attributes", 5, 0, 100, "pixelcreatures.configuration.attributes.attackDamage");
        MOVEMENT_SPEED_CONFIG_EXPLODED = buildDouble(builder, "movement_speed_exploded", "exploded_pixel.attributes", 0.3, 0, 2, "pixelcreatures.configuration.attributes.movementSpeed");
        FLYING_SPEED_CONFIG_EXPLODED = buildDouble(builder, "flying_speed_exploded", "exploded_pixel.attributes", 1.2, 0, 5, "pixelcreatures.configuration.attributes.flyingSpeed");
        MAX_HEALTH_CONFIG_EXPLODED = buildDouble(builder, "max_health_exploded", "exploded_pixel.attributes", 30.0D, 1.0D, 200.0D, "pixelcreatures.configuration.attributes.maxHealth");
        FOLLOW_RANGE_CONFIG_EXPLODED = buildDouble(builder, "follow_range_exploded", "exploded_pixel.attributes", 38.0D, 1.0D, 128.0D, "pixelcreatures.configuration.attributes.followRange");
        ARMOR_CONFIG_EXPLODED = buildDouble(builder, "armor_exploded", "exploded_pixel.attributes", 2.0D, 0.0D, 30.0D, "pixelcreatures.configuration.attributes.armor");
        XP_REWARD_CONFIG_EXPLODED = buildInt(builder, "xp_reward_exploded", "exploded_pixel.attributes", 5, 0, 100, "pixelcreatures.configuration.attributes.xpReward");
        // The last entry in exploded_pixel.attributes, with no counterpart in the 8b section. It
        // defaults to 60 within 1 to 600.
        EXPLODE_TIME = buildInt(builder, "explode_time_exploded", "exploded_pixel.attributes", 60, 1, 600, "pixelcreatures.configuration.attributes.explodeTime");
        builder.pop();

        builder.push("flight_control");
        FLY_HEIGHT_CONFIG_EXPLODED = buildInt(builder, "fly_height_exploded", "exploded_pixel.flight_control", 2, 1, 10, "pixelcreatures.configuration.flight_control.flyHeight");
        VERTICAL_AMPLITUDE_CONFIG_EXPLODED = buildDouble(builder, "vertical_amplitude_exploded", "exploded_pixel.flight_control", 0.8, 0.1, 3.0, "pixelcreatures.configuration.flight_control.verticalAmplitude");
        FLIGHT_CYCLE_SPEED_MIN_CONFIG_EXPLODED = buildDouble(builder, "flight_cycle_speed_min_exploded", "exploded_pixel.flight_control", 0.04, 0.01, 0.2, "pixelcreatures.configuration.flight_control.flightCycleSpeedMin");
        FLIGHT_CYCLE_SPEED_MAX_CONFIG_EXPLODED = buildDouble(builder, "flight_cycle_speed_max_exploded", "exploded_pixel.flight_control", 0.03, 0.01, 0.2, "pixelcreatures.configuration.flight_control.flightCycleSpeedMax");
        builder.pop();

        builder.push("particles");
        PARTICLE_AMOUNT_CONFIG_EXPLODED = buildInt(builder, "particle_amount_exploded", "exploded_pixel.particles", 2, 0, 20, "pixelcreatures.configuration.particles.particleAmount");
        PARTICLE_TICK_INTERVAL_CONFIG_EXPLODED = buildInt(builder, "particle_tick_interval_exploded", "exploded_pixel.particles", 3, 1, 20, "pixelcreatures.configuration.particles.particleTickInterval");
        PORTAL_PARTICLE_CHANCE_CONFIG_EXPLODED = buildInt(builder, "portal_particle_chance_exploded", "exploded_pixel.particles", 2, 1, 20, "pixelcreatures.configuration.particles.portalParticleChance");
        SOUL_FIRE_PARTICLE_CHANCE_CONFIG_EXPLODED = buildInt(builder, "soul_fire_particle_chance_exploded", "exploded_pixel.particles", 3, 1, 20, "pixelcreatures.configuration.particles.soulFireParticleChance");
        ENABLE_PORTAL_PARTICLES_CONFIG_EXPLODED = buildBoolean(builder, "enable_portal_particles_exploded", "exploded_pixel.particles", true, "pixelcreatures.configuration.particles.enablePortalParticles");
        ENABLE_SOUL_FIRE_PARTICLES_CONFIG_EXPLODED = buildBoolean(builder, "enable_soul_fire_particles_exploded", "exploded_pixel.particles", true, "pixelcreatures.configuration.particles.enableSoulFireParticles");
        SOUL_FIRE_SIZE_MULTIPLIER_CONFIG_EXPLODED = buildDouble(builder, "soul_fire_size_multiplier_exploded", "exploded_pixel.particles", 0.2, 0.1, 2.0, "pixelcreatures.configuration.particles.soulFireSizeMultiplier");
        SOUL_FIRE_SPREAD_MULTIPLIER_CONFIG_EXPLODED = buildDouble(builder, "soul_fire_spread_multiplier_exploded", "exploded_pixel.particles", 0.8, 0.1, 3.0, "pixelcreatures.configuration.particles.soulFireSpreadMultiplier");
        PARTICLE_VELOCITY_MULTIPLIER_CONFIG_EXPLODED = buildDouble(builder, "particle_velocity_multiplier_exploded", "exploded_pixel.particles", 1.0, 0.1, 5.0, "pixelcreatures.configuration.particles.particleVelocityMultiplier");
        MAX_PARTICLES_PER_TICK_CONFIG_EXPLODED = buildInt(builder, "max_particles_per_tick_exploded", "exploded_pixel.particles", 15, 1, 50, "pixelcreatures.configuration.particles.maxParticlesPerTick");
        builder.pop();

        // This final pop balances the exploded_pixel push. After the constructor the builder's
        // path is back where it was on entry, so the caller can define more entries or build the
        // spec.
        builder.pop();
    }

    /**
     * comment() sets the text written with the entry, here a key-like string such as
     * pixelcreatures.configuration.particles.enablePortalParticles, and translation() uses the
     * entry's own name as its translation key. Booleans take no range, so define() stores only the
     * default.
     */
    private static ModConfigSpec.BooleanValue buildBoolean(ModConfigSpec.Builder builder, String name, String catagory, boolean defaultValue, String comment) {
        return builder.comment(comment).translation(name).define(name, defaultValue);
    }

    /**
     * defineInRange records min and max as the allowed range. For example,
     * particle_tick_interval_8b accepts 1 through 20 and defaults to 3.
     */
    private static ModConfigSpec.IntValue buildInt(ModConfigSpec.Builder builder, String name, String catagory, int defaultValue, int min, int max, String comment) {
        return builder.comment(comment).translation(name).defineInRange(name, defaultValue, min, max);
    }

    /**
     * Works like buildInt but for doubles. The bounds are doubles too, so the int literals passed
     * for attack damage (5, 0, 100) widen to 5.0, 0.0 and 100.0.
     */
    private static ModConfigSpec.DoubleValue buildDouble(ModConfigSpec.Builder builder, String name, String catagory, double defaultValue, double min, double max, String comment) {
        return builder.comment(comment).translation(name).defineInRange(name, defaultValue, min, max);
    }

}
