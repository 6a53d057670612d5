/*
 * Generates the English (en_us) language file for the pixelcreatures namespace during data
 * generation. The constructor fixes the namespace and locale, and the framework then calls
 * addTranslations once, which records every key and its display text. There are four groups of
 * keys: the registered spawn eggs and entity types, the creative tab title, the configuration
 * screen, and the per-entity config entries. The config keys come in two parallel sets: dotted
 * keys under pixelcreatures.configuration and bare snake_case keys ending in _8b or _exploded.
 * Lookups match keys exactly, so any rename on the config side needs the same rename here.
 */
package com.ixvano.creatures.setup.datagen;

import com.ixvano.creatures.setup.registration.RegistrationEntity;
import com.ixvano.creatures.setup.registration.RegistrationItem;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * Data provider with no fields of its own; all state lives in the key-to-text map kept by
 * LanguageProvider, which writes it out as assets/pixelcreatures/lang/en_us.json.
 */
public class ModLanguageProvider extends LanguageProvider
{
    /**
     * The namespace string must equal the mod id so the file lands under that mod's assets; the
     * locale string picks the file name, so a second language needs a second provider with another
     * locale.
     */
    public ModLanguageProvider(PackOutput output)
    {
        super(output, "pixelcreatures", "en_us");
    }

    /**
     * Called once by LanguageProvider when the data provider runs; each add stores one key in its
     * map, and adding the same key twice makes the provider throw, so every key below must stay
     * unique.
     */
    @Override
    protected void addTranslations()
    {
        // Items
        addItem(RegistrationItem.PIXEL_8B_SPAWN_EGG, "8B PIXEL Spawn Egg");
        // addItem derives the key from the item's own description id, so it reads the registered
        // item and depends on registration having completed before data generation runs.
        addItem(RegistrationItem.EXPLODED_PIXEL_SPAWN_EGG, "Exploded PIXEL Spawn Egg");

        // Entities
        addEntityType(RegistrationEntity.PIXEL_8B, "8B PIXEL");
        // addEntityType likewise uses the entity type's description id, so this text tracks the
        // registry name without the key being spelled out here.
        addEntityType(RegistrationEntity.CREEPER_PIXEL, "Exploded PIXEL");

        // Tab Title
        add("pixelcreatures.modtab", "Pixel Creatures");
        // Configuration screen keys follow one pattern: a section has a label, a .tooltip and a
        // .button entry, while each value has a label and a .tooltip, all under
        // pixelcreatures.configuration.
        add("pixelcreatures.configuration.8b_pixel", "8B PIXEL Configuration");
        add("pixelcreatures.configuration.attributes", "Entity Attributes");
        add("pixelcreatures.configuration.attributes.button", "Attributes Settings");
        add("pixelcreatures.configuration.attributes.tooltip", "Configure entity attributes like health, damage, and movement");
        add("pixelcreatures.configuration.flight_control", "Flight Control");
        add("pixelcreatures.configuration.flight_control.tooltip", "Configure flight behavior settings");
        add("pixelcreatures.configuration.flight_control.button", "Flight Control Settings");
        add("pixelcreatures.configuration.particles", "Particle Effects");
        add("pixelcreatures.configuration.particles.tooltip", "Configure particle effect settings");
        add("pixelcreatures.configuration.particles.button", "Particle Settings");
        // The last path segment is camelCase, so these keys only resolve where the config value is
        // named in that exact camelCase form.
        add("pixelcreatures.configuration.attributes.attackDamage", "Attack Damage");
        add("pixelcreatures.configuration.attributes.attackDamage.tooltip", "Amount of damage dealt by 8B PIXEL when attacking");
        add("pixelcreatures.configuration.attributes.movementSpeed", "Movement Speed");
        add("pixelcreatures.configuration.attributes.movementSpeed.tooltip", "Ground movement speed of 8B PIXEL");
        add("pixelcreatures.configuration.attributes.flyingSpeed", "Flying Speed");
        add("pixelcreatures.configuration.attributes.flyingSpeed.tooltip", "Speed when 8B PIXEL is flying through the air");
        add("pixelcreatures.configuration.attributes.maxHealth", "Maximum Health");
        add("pixelcreatures.configuration.attributes.maxHealth.tooltip", "Maximum health points for 8B PIXEL");
        add("pixelcreatures.configuration.attributes.followRange", "Follow Range");
        add("pixelcreatures.configuration.attributes.followRange.tooltip", "Maximum distance at which 8B PIXEL will detect and follow players");
        add("pixelcreatures.configuration.attributes.armor", "Armor Value");
        add("pixelcreatures.configuration.attributes.armor.tooltip", "Armor protection value for damage reduction");
        add("pixelcreatures.configuration.attributes.xpReward", "XP Reward");
        add("pixelcreatures.configuration.attributes.xpReward.tooltip", "Experience points awarded when 8B PIXEL is defeated");
        // Four flight values for the 8B PIXEL share the flight_control section prefix; each label
        // is followed by its tooltip.
        add("pixelcreatures.configuration.flight_control.flyHeight", "Fly Height");
        add("pixelcreatures.configuration.flight_control.flyHeight.tooltip", "Preferred height above ground level for flying");
        add("pixelcreatures.configuration.flight_control.verticalAmplitude", "Vertical Amplitude");
        add("pixelcreatures.configuration.flight_control.verticalAmplitude.tooltip", "How much 8B PIXEL moves up and down while flying");
        add("pixelcreatures.configuration.flight_control.flightCycleSpeedMin", "Min Flight Cycle Speed");
        add("pixelcreatures.configuration.flight_control.flightCycleSpeedMin.tooltip", "Minimum speed for flight movement cycles");
        add("pixelcreatures.configuration.flight_control.flightCycleSpeedMax", "Max Flight Cycle Speed");
        add("pixelcreatures.configuration.flight_control.flightCycleSpeedMax.tooltip", "Maximum additional speed for flight movement cycles");
        // Ten particle values under the particles section, written in the same label-then-tooltip
        // order as the groups above.
        add("pixelcreatures.configuration.particles.particleAmount", "Particle Amount");
        add("pixelcreatures.configuration.particles.particleAmount.tooltip", "Number of particles spawned per cycle");
        add("pixelcreatures.configuration.particles.particleTickInterval", "Particle Tick Interval");
        add("pixelcreatures.configuration.particles.particleTickInterval.tooltip", "Delay in ticks between particle spawning cycles");
        add("pixelcreatures.configuration.particles.portalParticleChance", "Portal Particle Chance");
        add("pixelcreatures.configuration.particles.portalParticleChance.tooltip", "Chance for portal particles to spawn (1 = always, higher = less frequent)");
        add("pixelcreatures.configuration.particles.soulFireParticleChance", "Soul Fire Particle Chance");
        add("pixelcreatures.configuration.particles.soulFireParticleChance.tooltip", "Chance for soul fire particles to spawn (1 = always, higher = less frequent)");
        add("pixelcreatures.configuration.particles.enablePortalParticles", "Enable Portal Particles");
        add("pixelcreatures.configuration.particles.enablePortalParticles.tooltip", "Toggle portal particle effects on/off");
        add("pixelcreatures.configuration.particles.enableSoulFireParticles", "Enable Soul Fire Particles");
        add("pixelcreatures.configuration.particles.enableSoulFireParticles.tooltip", "Toggle soul fire particle effects on/off");
        add("pixelcreatures.configuration.particles.soulFireSizeMultiplier", "Soul Fire Size Multiplier");
        add("pixelcreatures.configuration.particles.soulFireSizeMultiplier.tooltip", "Multiplier for the size of soul fire particles");
        add("pixelcreatures.configuration.particles.soulFireSpreadMultiplier", "Soul Fire Spread Multiplier");
        add("pixelcreatures.configuration.particles.soulFireSpreadMultiplier.tooltip", "Multiplier for how spread out soul fire particles appear");
        add("pixelcreatures.configuration.particles.particleVelocityMultiplier", "Particle Velocity Multiplier");
        add("pixelcreatures.configuration.particles.particleVelocityMultiplier.tooltip", "Multiplier for the speed of all particle effects");
        add("pixelcreatures.configuration.particles.maxParticlesPerTick", "Max Particles Per Tick");
        add("pixelcreatures.configuration.particles.maxParticlesPerTick.tooltip", "Maximum number of particles that can be spawned in a single tick");
        // Second set of keys for the same 8B PIXEL values: unprefixed, snake_case and suffixed
        // with _8b. They are looked up verbatim, so the labels here must be edited together with
        // the camelCase versions above when wording changes.
        add("armor_8b", "Armor Value");
        add("soul_fire_spread_multiplier_8b", "Soul Fire Spread Multiplier");
        add("particle_tick_interval_8b", "Particle Tick Interval");
        add("flying_speed_8b", "Flying Speed");
        add("particle_velocity_multiplier_8b", "Particle Velocity Multiplier");
        add("follow_range_8b", "Follow Range");
        add("soul_fire_particle_chance_8b", "Soul Fire Particle Chance");
        add("fly_height_8b", "Fly Height");
        add("flight_cycle_speed_max_8b", "Max Flight Cycle Speed");
        add("movement_speed_8b", "Movement Speed");
        add("flight_cycle_speed_min_8b", "Min Flight Cycle Speed");
        add("attack_damage_8b", "Attack Damage");
        add("xp_reward_8b", "XP Reward");
        add("particle_amount_8b", "Particle Amount");
        add("portal_particle_chance_8b", "Portal Particle Chance");
        add("soul_fire_size_multiplier_8b", "Soul Fire Size Multiplier");
        add("vertical_amplitude_8b", "Vertical Amplitude");
        add("enable_soul_fire_particles_8b", "Enable Soul Fire Particles");
        add("enable_portal_particles_8b", "Enable Portal Particles");
        add("max_particles_per_tick_8b", "Max Particles Per Tick");
        add("max_health_8b", "Maximum Health");
        // From here labels and .tooltip entries are interleaved in no fixed order; lookup goes by
        // key alone, so order of the calls has no effect on which text is shown.
        add("fly_height_8b.tooltip", "Preferred height above ground level for flying");
        add("max_health_8b.tooltip", "Maximum health points for 8B PIXEL");
        // The key embeds the config file name pixelcreatures.common.toml as a path segment, so
        // renaming that file changes the key the screen asks for; the .title variant and this
        // description are separate entries.
        add("pixelcreatures.configuration.section.pixelcreatures.common.toml.title", "Pixel Creatures Configuration");
        add("vertical_amplitude_8b.tooltip", "How much 8B PIXEL moves up and down while flying");
        add("pixelcreatures.configuration.section.pixelcreatures.common.toml", "Configure Pixel Creatures mod settings");
        add("armor_8b.tooltip", "Armor protection value for damage reduction");
        add("attack_damage_8b.tooltip", "Amount of damage dealt by 8B PIXEL when attacking");
        add("soul_fire_spread_multiplier_8b.tooltip", "Multiplier for how spread out soul fire particles appear");
        add("portal_particle_chance_8b.tooltip", "Chance for portal particles to spawn (1 = always, higher = less frequent)");
        add("follow_range_8b.tooltip", "Maximum distance at which 8B PIXEL will detect and follow players");
        // Top-level screen title, distinct from the section title above even though both carry the
        // same text.
        add("pixelcreatures.configuration.title", "Pixel Creatures Configuration");
        add("enable_portal_particles_8b.tooltip", "Toggle portal particle effects on/off");
        add("particle_amount_8b.tooltip", "Number of particles spawned per cycle");
        add("flight_cycle_speed_min_8b.tooltip", "Minimum speed for flight movement cycles");
        add("particle_velocity_multiplier_8b.tooltip", "Multiplier for the speed of all particle effects");
        add("flying_speed_8b.tooltip", "Speed when 8B PIXEL is flying through the air");
        add("xp_reward_8b.tooltip", "Experience points awarded when 8B PIXEL is defeated");
        add("max_particles_per_tick_8b.tooltip", "Maximum number of particles that can be spawned in a single tick");
        add("enable_soul_fire_particles_8b.tooltip", "Toggle soul fire particle effects on/off");
        add("soul_fire_size_multiplier_8b.tooltip", "Multiplier for the size of soul fire particles");
        // Tooltip and, two lines down, button text for the 8B PIXEL section, completing the
        // label/tooltip/button triple begun with the plain section key.
        add("pixelcreatures.configuration.8b_pixel.tooltip", "Configure 8B PIXEL entity behavior and attributes");
        add("soul_fire_particle_chance_8b.tooltip", "Chance for soul fire particles to spawn (1 = always, higher = less frequent)");
        add("pixelcreatures.configuration.8b_pixel.button", "8B PIXEL Settings");
        add("movement_speed_8b.tooltip", "Ground movement speed of 8B PIXEL");
        add("particle_tick_interval_8b.tooltip", "Delay in ticks between particle spawning cycles");
        add("flight_cycle_speed_max_8b.tooltip", "Maximum additional speed for flight movement cycles");

        // The Exploded PIXEL block mirrors the 8B PIXEL keys with an _exploded suffix and adds its
        // own section triple, giving that entity a separate settings page.
        add("pixelcreatures.configuration.exploded_pixel", "Exploded PIXEL Configuration");
        add("pixelcreatures.configuration.exploded_pixel.tooltip", "Configure Exploded PIXEL entity behavior and attributes");
        add("pixelcreatures.configuration.exploded_pixel.button", "Exploded PIXEL Settings");
        add("armor_exploded", "Armor Value");
        add("soul_fire_spread_multiplier_exploded", "Soul Fire Spread Multiplier");
        add("particle_tick_interval_exploded", "Particle Tick Interval");
        add("flying_speed_exploded", "Flying Speed");
        add("particle_velocity_multiplier_exploded", "Particle Velocity Multiplier");
        add("follow_range_exploded", "Follow Range");
        add("soul_fire_particle_chance_exploded", "Soul Fire Particle Chance");
        // Explosion radius and, further down, the explosion timer have no _8b counterpart; they
        // exist only for this entity.
        add("explosion_radius_exploded", "Explosion Radius");
        add("movement_speed_exploded", "Movement Speed");
        add("attack_damage_exploded", "Attack Damage");
        add("xp_reward_exploded", "XP Reward");
        add("particle_amount_exploded", "Particle Amount");
        add("portal_particle_chance_exploded", "Portal Particle Chance");
        add("soul_fire_size_multiplier_exploded", "Soul Fire Size Multiplier");
        add("enable_soul_fire_particles_exploded", "Enable Soul Fire Particles");
        add("enable_portal_particles_exploded", "Enable Portal Particles");
        add("max_particles_per_tick_exploded", "Max Particles Per Tick");
        add("max_health_exploded", "Maximum Health");
        add("explode_time_exploded", "Explosion Timer");
        // Tooltips for the exploded keys; the 8B PIXEL wording is reused with the entity name
        // swapped in where the text names it.
        add("max_health_exploded.tooltip", "Maximum health points for Exploded PIXEL");
        add("armor_exploded.tooltip", "Armor protection value for damage reduction");
        add("attack_damage_exploded.tooltip", "Amount of damage dealt by Exploded PIXEL when attacking");
        add("soul_fire_spread_multiplier_exploded.tooltip", "Multiplier for how spread out soul fire particles appear");
        add("portal_particle_chance_exploded.tooltip", "Chance for portal particles to spawn (1 = always, higher = less frequent)");
        add("follow_range_exploded.tooltip", "Maximum distance at which Exploded PIXEL will detect and follow players");
        add("enable_portal_particles_exploded.tooltip", "Toggle portal particle effects on/off");
        add("particle_amount_exploded.tooltip", "Number of particles spawned per cycle");
        add("particle_velocity_multiplier_exploded.tooltip", "Multiplier for the speed of all particle effects");
        add("flying_speed_exploded.tooltip", "Speed when Exploded PIXEL is flying through the air");
        add("xp_reward_exploded.tooltip", "Experience points awarded when Exploded PIXEL is defeated");
        add("max_particles_per_tick_exploded.tooltip", "Maximum number of particles that can be spawned in a single tick");
        add("enable_soul_fire_particles_exploded.tooltip", "Toggle soul fire particle effects on/off");
        add("soul_fire_size_multiplier_exploded.tooltip", "Multiplier for the size of soul fire particles");
        add("soul_fire_particle_chance_exploded.tooltip", "Chance for soul fire particles to spawn (1 = always, higher = less frequent)");
        add("movement_speed_exploded.tooltip", "Ground movement speed of Exploded PIXEL");
        add("particle_tick_interval_exploded.tooltip", "Delay in ticks between particle spawning cycles");
        add("explosion_radius_exploded.tooltip", "Radius of the explosion when Exploded PIXEL detonates");
        // Flight settings for the Exploded PIXEL follow after its tooltips, with the same four
        // names as the 8B PIXEL flight keys plus the _exploded suffix.
        add("fly_height_exploded", "Fly Height");
        add("vertical_amplitude_exploded", "Vertical Amplitude");
        add("flight_cycle_speed_min_exploded", "Min Flight Cycle Speed");
        add("flight_cycle_speed_max_exploded", "Max Flight Cycle Speed");
        // Tooltips for the four exploded flight keys; each one must share the exact base key of
        // its label above with .tooltip appended, or the screen shows no tooltip text for it.
        add("fly_height_exploded.tooltip", "Preferred height above ground level for flying");
        add("vertical_amplitude_exploded.tooltip", "How much Exploded PIXEL moves up and down while flying");
        add("flight_cycle_speed_min_exploded.tooltip", "Minimum speed for flight movement cycles");
        add("flight_cycle_speed_max_exploded.tooltip", "Maximum additional speed for flight movement cycles");
    }
}
