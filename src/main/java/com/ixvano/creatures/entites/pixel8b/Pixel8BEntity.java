/*
 * Defines a hostile mob without gravity whose stats, flight tuning, experience and particle
 * settings come from SettedConfig, and whose model is animated through GeckoLib. Two synched
 * values link server and client: a variant index chosen at spawn and saved to NBT, and a combat
 * flag that HitAndRollBackGoal sets and the animation controller reads to pick the idle or attack
 * loop. Movement uses EnhancedFlyingMoveControl with a flying path navigator. Goals add floating,
 * random flight, the hit-and-roll melee and looking around, and client ticks emit portal and
 * soul-fire particles around the body at a set interval.
 */
package com.ixvano.creatures.entites.pixel8b;

import com.ixvano.creatures.entites.ai.EnhancedFlyingMoveControl;
import com.ixvano.creatures.entites.ai.RandomFlyGoal;
import com.ixvano.creatures.setup.config.SettedConfig;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Pixel8BEntity extends Monster implements GeoEntity {

    /**
     * Both values are synched to clients, so rendering code sees the variant and combat state set
     * on the server.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.defineId(Pixel8BEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> IN_COMBAT = SynchedEntityData.defineId(Pixel8BEntity.class, EntityDataSerializers.BOOLEAN);
    
    private final EnhancedFlyingMoveControl enhancedMoveControl;

    public Pixel8BEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level); 
        // Replaces the default move control. It must exist before the fly height, amplitude and
        // cycle speed calls below.
        this.enhancedMoveControl = new EnhancedFlyingMoveControl(this, 10, true);
        this.moveControl = enhancedMoveControl;
        this.xpReward = SettedConfig.xp_reward_8b;
        
        setNoGravity(true);
        
        this.enhancedMoveControl.setFlyHeight(SettedConfig.fly_height_8b);
        this.enhancedMoveControl.setVerticalAmplitude((float) SettedConfig.vertical_amplitude_8b);
        // Cycle speed is min plus a random fraction of max, so it lies in [min, min + max). With
        // min 0.5 and max 1.0, each mob gets 0.5 to 1.5.
        this.enhancedMoveControl.setFlightCycleSpeed((float) (SettedConfig.flight_cycle_speed_min_8b + random.nextFloat() * SettedConfig.flight_cycle_speed_max_8b)); 
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults are variant 0 and not in combat, used until finalizeSpawn or saved data
        // replaces them.
        builder.define(VARIANT, 0);
        builder.define(IN_COMBAT, false);
    }
    
    /**
     * Called by HitAndRollBackGoal; writing the synched value is what switches the client
     * animation.
     */
    public void setInCombat(boolean inCombat) {
        this.getEntityData().set(IN_COMBAT, inCombat);
    }
    
    public boolean isInCombat() {
        return this.getEntityData().get(IN_COMBAT);
    }

    public int getTypeVariant() {
        return this.entityData.get(VARIANT);
    }

    public Pixel8BVariant getVariant() {
        // Masks to the low 8 bits before the lookup, so a stored 257 reads as id 1.
        return Pixel8BVariant.byId(this.getTypeVariant() & 0xFF);
    }

    public void setVariant(Pixel8BVariant variant) {
        this.entityData.set(VARIANT, variant.getId() & 0xFF);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Saves the raw synched int under the Variant key.
        compound.putInt("Variant", this.getTypeVariant());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Restored without masking. A tag without Variant gives 0, because CompoundTag.getInt
        // returns 0 for a missing key; getVariant masks on read.
        this.entityData.set(VARIANT, compound.getInt("Variant"));
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Each newly spawned mob gets a uniformly random variant before the usual spawn setup.
        // Mobs loaded from saves keep their stored value.
        Pixel8BVariant variant = Util.getRandom(Pixel8BVariant.values(), this.random);
        this.setVariant(variant);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

	/**
	 * Builds the attribute set from the SettedConfig values current at the time this is called.
	 */
	public static AttributeSupplier.Builder bakeAttributes() {
		return Monster.createMonsterAttributes()
                .add(Attributes.ATTACK_DAMAGE, SettedConfig.attack_damage_8b)
                .add(Attributes.MOVEMENT_SPEED, SettedConfig.movement_speed_8b)
				.add(Attributes.FLYING_SPEED, SettedConfig.flying_speed_8b)
                .add(Attributes.MAX_HEALTH, SettedConfig.max_health_8b)
                .add(Attributes.FOLLOW_RANGE, SettedConfig.follow_range_8b)
                .add(Attributes.ARMOR, SettedConfig.armor_8b);
	}
    
    protected static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.8bpixel.idle");
    protected static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenLoop("animation.8bpixel.attacking");
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 5-tick transition between animations.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> animationController(event)));
    }
	
    /**
     * Reads the synched flag on each animation update. Both animations loop, and the controller
     * keeps playing.
     */
    private <E extends GeoEntity> PlayState animationController(AnimationState<E> event) {
        if (this.isInCombat()) {
            event.getController().setAnimation(ATTACK_ANIM);
        } else {
            event.getController().setAnimation(IDLE_ANIM);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }


	@Override
    protected void registerGoals() {
        // When goals share flags, lower priority numbers win: floating first, then random flight,
        // then the melee goal, then looking around.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new RandomFlyGoal(this, 1.0)); 
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        // The false argument means a player target need not be visible to be chosen.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Player.class, false));
        // The move speed passed in is the flying speed from config, and 8.0 fills the roll-back
        // distance.
        this.goalSelector.addGoal(3, new HitAndRollBackGoal(this, SettedConfig.flying_speed_8b, 8.0D)); 
    }

	@Override
	public PathNavigation createNavigation(Level level) {
        // setCanOpenDoors is called twice, and the later true is the setting that stays.
        FlyingPathNavigation flyingPathNavigation = new FlyingPathNavigation(this, level);
        flyingPathNavigation.setCanOpenDoors(false);
        flyingPathNavigation.setCanFloat(true);
        flyingPathNavigation.setCanPassDoors(true);
        flyingPathNavigation.setCanOpenDoors(true);
        return flyingPathNavigation;
	}

    @Override
    public void tick() {
        // Particles go out before super.tick each tick; spawnParticles returns at once on the
        // server.
        this.spawnParticles();
        super.tick();
    }
    
	/**
	 * Copied from SettedConfig when each mob is created, so later config changes do not reach
	 * existing mobs.
	 */
	private int particleAmount = SettedConfig.particle_amount_8b;
	private int particleTickInterval = SettedConfig.particle_tick_interval_8b;
	private int portalParticleChance = SettedConfig.portal_particle_chance_8b;
	private int soulFireParticleChance = SettedConfig.soul_fire_particle_chance_8b;
	private boolean enablePortalParticles = SettedConfig.enable_portal_particles_8b;
	private boolean enableSoulFireParticles = SettedConfig.enable_soul_fire_particles_8b;
	private double soulFireSizeMultiplier = SettedConfig.soul_fire_size_multiplier_8b;
	private double soulFireSpreadMultiplier = SettedConfig.soul_fire_spread_multiplier_8b;
	private double particleVelocityMultiplier = SettedConfig.particle_velocity_multiplier_8b;
	private int maxParticlesPerTick = SettedConfig.max_particles_per_tick_8b;

    // Particles are only spawned on the client
    protected void spawnParticles() {
        if (!this.level().isClientSide()) return;
        // Nothing spawns if both kinds are off or the amount is zero or less.
        if (!enablePortalParticles && !enableSoulFireParticles || particleAmount <= 0) return;
        // Runs only on ticks divisible by the interval; an interval of 5 gives one burst every 5
        // ticks.
        if (this.tickCount % particleTickInterval != 0) return;

        int count = Math.min(particleAmount, maxParticlesPerTick);
        if (count <= 0) return;

        spawnMainParticles(count);
    }
    
	/**
	 * Each pass may add one portal and one soul-fire particle, and spawned caps the total across
	 * both. With count 4, cap 4 and both chances at 1, the first two passes add four particles and
	 * the loop ends.
	 */
	private void spawnMainParticles(int count) {
		int spawned = 0;
		double cx = getX(), cy = getY(), cz = getZ();

		for (int i = 0; i < count && spawned < maxParticlesPerTick; i++) {
			// A chance of 1 or less means every pass; a value N above 1 means about one pass in N.
			if (enablePortalParticles && (portalParticleChance <= 1 || random.nextInt(portalParticleChance) == 0)) {
				if (spawned < maxParticlesPerTick) {
					// Portal offsets fill a box 1.2 body widths across and the full body height
					// tall, with a slight upward drift scaled by the velocity multiplier.
					double ox = (random.nextDouble() - 0.5) * getBbWidth() * 1.2;
					double oy = random.nextDouble() * getBbHeight();
					double oz = (random.nextDouble() - 0.5) * getBbWidth() * 1.2;
					double vx = (random.nextDouble() - 0.5) * 0.02 * particleVelocityMultiplier;
					double vy = (random.nextDouble() * 0.02 + 0.005) * particleVelocityMultiplier;
					double vz = (random.nextDouble() - 0.5) * 0.02 * particleVelocityMultiplier;
					level().addParticle(ParticleTypes.PORTAL, cx + ox, cy + oy, cz + oz, vx, vy, vz);
					spawned++;
				}
			}

			if (enableSoulFireParticles && (soulFireParticleChance <= 1 || random.nextInt(soulFireParticleChance) == 0)) {
				if (spawned < maxParticlesPerTick) {
					double baseSpread = soulFireSpreadMultiplier * getBbWidth();
					// Pick one region around the body: bottom, top, x sides or z sides
					int side = random.nextInt(4);

					double ox, oy, oz;
					// Cases 0 and 1 cover the lowest and highest 30 percent of the height. Cases 2
					// and 3 place the particle 0.5 to 0.8 spreads out on either side along x or z,
					// with the other axis narrowed to half a spread.
					switch (side) {
						case 0:
							ox = (random.nextDouble() - 0.5) * baseSpread;
							oy = random.nextDouble() * getBbHeight() * 0.3;
							oz = (random.nextDouble() - 0.5) * baseSpread;
							break;
						case 1:
							ox = (random.nextDouble() - 0.5) * baseSpread;
							oy = getBbHeight() * 0.7 + random.nextDouble() * getBbHeight() * 0.3;
							oz = (random.nextDouble() - 0.5) * baseSpread;
							break;
						case 2:
							ox = (random.nextBoolean() ? 1 : -1) * baseSpread * (0.5 + random.nextDouble() * 0.3);
							oy = random.nextDouble() * getBbHeight();
							oz = (random.nextDouble() - 0.5) * baseSpread * 0.5;
							break;
						default:
							ox = (random.nextDouble() - 0.5) * baseSpread * 0.5;
							oy = random.nextDouble() * getBbHeight();
							oz = (random.nextBoolean() ? 1 : -1) * baseSpread * (0.5 + random.nextDouble() * 0.3);
							break;
					}

					// Sideways speed scales with the size multiplier, while the upward speed of
					// 0.03 to 0.11 does not.
					double vx = (random.nextDouble() - 0.5) * 0.01 * soulFireSizeMultiplier;
					double vy = 0.03 + random.nextDouble() * 0.08;
					double vz = (random.nextDouble() - 0.5) * 0.01 * soulFireSizeMultiplier;

					level().addParticle(ParticleTypes.SOUL_FIRE_FLAME, cx + ox, cy + oy, cz + oz, vx, vy, vz);
					spawned++;
				}
			}
		}
	}
	

    /**
     * Empty, so no fall-distance handling runs for this mob.
     */
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    /**
     * Always reports that no fall damage was taken.
     */
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }
    
	@Override
	protected SoundEvent getAmbientSound() {
		// Uses allay sounds; the with-item ambient sound plays when the main hand holds anything.
		return this.hasItemInSlot(EquipmentSlot.MAINHAND) ? SoundEvents.ALLAY_AMBIENT_WITH_ITEM : SoundEvents.ALLAY_AMBIENT_WITHOUT_ITEM;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return SoundEvents.ALLAY_HURT;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.ALLAY_DEATH;
	}
}
