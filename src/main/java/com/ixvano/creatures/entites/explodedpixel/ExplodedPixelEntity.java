/*
 * A hovering monster that the server flies about, aims at the nearest player and blows up, while
 * the client animates it and surrounds it with particles. Its constructor fits a custom flying
 * move control whose height, vertical amplitude and cycle speed come from SettedConfig. The same
 * config supplies its attributes, experience and particle settings. The synced combat flag is the
 * only state shared across sides: setInCombat writes it, and the client's animation controller
 * reads it to pick a looping clip. ignite is the single path to the explosion, and the entity is
 * discarded right after it.
 */
package com.ixvano.creatures.entites.explodedpixel;

import com.ixvano.creatures.entites.ai.EnhancedFlyingMoveControl;
import com.ixvano.creatures.entites.ai.RandomFlyGoal;
import com.ixvano.creatures.setup.config.SettedConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ExplodedPixelEntity extends Monster implements GeoEntity {

    /**
     * Defined as false in defineSynchedData, so a new entity starts idle on both sides. Values
     * written through setInCombat reach clients, which is how the animation controller there sees
     * combat.
     */
    private static final EntityDataAccessor<Boolean> IN_COMBAT = SynchedEntityData.defineId(ExplodedPixelEntity.class, EntityDataSerializers.BOOLEAN);
    // The config has no radius: a creeper's
    private static final float EXPLOSION_RADIUS = 3.0F;

    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.exploded_pixel.idle");
    protected static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenLoop("animation.exploded_pixel.attacking");
    /**
     * GeckoLib's per-entity animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set by the first ignite, so a second call made before the removal takes effect cannot cause
     * another explosion.
     */
    private boolean exploded;

    public ExplodedPixelEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Replaces the move control the Mob constructor made. Keeping the typed local lets the
        // setters below tune it without a cast.
        EnhancedFlyingMoveControl enhancedMoveControl = new EnhancedFlyingMoveControl(this, 10, true);
        this.moveControl = enhancedMoveControl;
        // Config values are read when each entity is built, so a config change affects only
        // entities created afterwards.
        this.xpReward = SettedConfig.xp_reward_exploded;

        // With gravity off, the move control alone decides its height.
        setNoGravity(true);

        enhancedMoveControl.setFlyHeight(SettedConfig.fly_height_exploded);
        enhancedMoveControl.setVerticalAmplitude((float) SettedConfig.vertical_amplitude_exploded);
        // Each entity draws its own cycle speed. For example, a minimum of 0.5, a maximum of 1.0
        // and a draw of 0.3 give 0.5 + 0.3 × 1.0 = 0.8.
        enhancedMoveControl.setFlightCycleSpeed((float) (SettedConfig.flight_cycle_speed_min_exploded + random.nextFloat() * SettedConfig.flight_cycle_speed_max_exploded));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Every synced key must be defined here. Reading or writing IN_COMBAT without this
        // definition fails at runtime.
        builder.define(IN_COMBAT, false);
    }

    public void setInCombat(boolean inCombat) {
        this.getEntityData().set(IN_COMBAT, inCombat);
    }

    public boolean isInCombat() {
        return this.getEntityData().get(IN_COMBAT);
    }

    /**
     * Starts from the generic monster attributes and adds or overrides six config-driven ones. The
     * values are read when this runs, so the config has to be loaded first.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.ATTACK_DAMAGE, SettedConfig.attack_damage_exploded)
                .add(Attributes.MOVEMENT_SPEED, SettedConfig.movement_speed_exploded)
                .add(Attributes.FLYING_SPEED, SettedConfig.flying_speed_exploded)
                .add(Attributes.MAX_HEALTH, SettedConfig.max_health_exploded)
                .add(Attributes.FOLLOW_RANGE, SettedConfig.follow_range_exploded)
                .add(Attributes.ARMOR, SettedConfig.armor_exploded);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is GeckoLib's transition time, in ticks, used when the chosen clip changes.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            // Re-evaluated on every animation update, so toggling the synced flag switches clips
            // with no other call. CONTINUE keeps the controller playing in both cases.
            event.getController().setAnimation(this.isInCombat() ? ATTACK_ANIM : IDLE_ANIM);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence when goals compete. FloatGoal keeps the mob rising when it
        // is in water.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new RandomFlyGoal(this, 1.0));
        // Moves at the configured flying speed, the same value given to the FLYING_SPEED
        // attribute.
        this.goalSelector.addGoal(3, new CircleAndExplodeGoal(this, SettedConfig.flying_speed_exploded));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        // mustSee is false, so a player can be chosen as the target without line of sight.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public PathNavigation createNavigation(Level level) {
        // Flying navigation plans paths through the air instead of along the ground.
        return new FlyingPathNavigation(this, level);
    }

    // Explodes once, on the server, and is gone
    public void ignite() {
        // Client copies return at once, so only the server's blast and removal count. The flag
        // stops repeat calls.
        if (this.level().isClientSide() || exploded) {
            return;
        }
        exploded = true;
        // Passing this as the source credits the blast damage to the entity. MOB interaction
        // leaves block breaking to the mobGriefing game rule.
        this.level().explode(this, getX(), getY(), getZ(), EXPLOSION_RADIUS, Level.ExplosionInteraction.MOB);
        // discard removes the entity without a death, so no drops or death handling follow the
        // blast.
        this.discard();
    }

    @Override
    public void tick() {
        // Runs on both sides; spawnParticles itself returns on the server.
        this.spawnParticles();
        super.tick();
    }

    // Particles are only spawned on the client
    private void spawnParticles() {
        // An interval of 4 lets ticks 0, 4 and 8 through. An interval of 0 would make the modulo
        // throw.
        if (!this.level().isClientSide() || this.tickCount % SettedConfig.particle_tick_interval_exploded != 0) return;

        // The configured amount is capped by the per-tick maximum, so 12 and 8 give 8 passes.
        int count = Math.min(SettedConfig.particle_amount_exploded, SettedConfig.max_particles_per_tick_exploded);
        // Base speed 0.02 times the multiplier, so a multiplier of 2.0 gives 0.04.
        double velocity = 0.02 * SettedConfig.particle_velocity_multiplier_exploded;
        // Soul-fire spread is the multiplier times the body width, so 1.5 × 0.8 gives 1.2 blocks.
        double spread = SettedConfig.soul_fire_spread_multiplier_exploded * getBbWidth();
        for (int i = 0; i < count; i++) {
            // Each pass has a one-in-N chance, with N the configured chance. nextInt needs N above
            // zero.
            if (SettedConfig.enable_portal_particles_exploded && random.nextInt(SettedConfig.portal_particle_chance_exploded) == 0) {
                // Portal particles start inside the bounding box: x and z within half a width of
                // the centre, y anywhere from feet to top. They drift sideways by up to half the
                // velocity and upward by up to the full velocity.
                level().addParticle(ParticleTypes.PORTAL, getX() + (random.nextDouble() - 0.5) * getBbWidth(), getY() + random.nextDouble() * getBbHeight(),
                        getZ() + (random.nextDouble() - 0.5) * getBbWidth(), (random.nextDouble() - 0.5) * velocity, random.nextDouble() * velocity, (random.nextDouble() - 0.5) * velocity);
            }
            if (SettedConfig.enable_soul_fire_particles_exploded && random.nextInt(SettedConfig.soul_fire_particle_chance_exploded) == 0) {
                // Soul flames start within half the spread either side, so they can appear outside
                // the body. They only rise, at 0.03 times the size multiplier.
                level().addParticle(ParticleTypes.SOUL_FIRE_FLAME, getX() + (random.nextDouble() - 0.5) * spread, getY() + random.nextDouble() * getBbHeight(),
                        getZ() + (random.nextDouble() - 0.5) * spread, 0, 0.03 * SettedConfig.soul_fire_size_multiplier_exploded, 0);
            }
        }
    }
}
