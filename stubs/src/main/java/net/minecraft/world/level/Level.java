// Stand-in for Minecraft's Level: a flat world (grass at y=63 over stone, air above) with placed blocks, entities, rays, sounds, particles and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final int GROUND_Y = 63;
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final Map<BlockPos, BlockState> placed;
    protected final List<Entity> entities = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    public Consumer<String> eventListener;

    protected Level(boolean isClientSide, Map<BlockPos, BlockState> placed) {
        this.isClientSide = isClientSide;
        this.placed = placed;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = placed.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.getY();
        return (y == GROUND_Y ? Blocks.GRASS_BLOCK : y < GROUND_Y && y >= getMinBuildHeight() ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /**
     * Only stores the state, while Minecraft's setBlock also takes update flags and notifies
     * neighbouring blocks.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        placed.put(pos, state);
    }

    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /**
     * Fixed at -64 here, while in Minecraft the lowest build height comes from the dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    // The y above the highest block that blocks motion or holds a fluid
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = 319; y >= getMinBuildHeight(); y--) {
            BlockState state = getBlockState(new BlockPos(x, y, z));
            if (state.getBlock().hasCollision() || !state.getFluidState().isEmpty()) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    // Steps the ray through the blocks; colliding blocks stop it, fluids too unless ignored
    public HitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 step = context.getTo().subtract(from);
        int steps = (int) Math.ceil(step.length() / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(step.scale(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = BlockPos.containing(point);
            BlockState state = getBlockState(pos);
            if (!state.getCollisionShape(this, pos).isEmpty() || context.fluid() == ClipContext.Fluid.ANY && !state.getFluidState().isEmpty()) {
                return new HitResult(HitResult.Type.BLOCK);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    // The nearest player within maxDistance (any distance when negative), spectators left out
    public Player getNearestPlayer(Entity entity, double maxDistance) {
        Player nearest = null;
        for (Player player : players()) {
            double distance = player.distanceTo(entity);
            if (!player.isSpectator() && (maxDistance < 0 || distance <= maxDistance) && (nearest == null || distance < nearest.distanceTo(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * Always accepts, while Minecraft's server level refuses an entity whose UUID is already
     * present.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                tickEntity(entity);
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    protected void tickEntity(Entity entity) {
        entity.tick();
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void playSound(Entity entity, SoundEvent sound) {
        log("sound: " + sound + " from " + entity);
    }

    // Hurts the living entities within twice the radius, more the closer they are
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        log(String.format("explosion: %s at (%.1f, %.1f, %.1f), radius %.1f", source, x, y, z, radius));
        playSound(source, SoundEvents.GENERIC_EXPLODE);
        Vec3 center = new Vec3(x, y, z);
        for (Entity entity : new ArrayList<>(entities)) {
            double distance = entity.position().distanceTo(center) / (radius * 2);
            if (entity != source && entity instanceof LivingEntity && distance <= 1) {
                // The interaction is ignored and no blocks break, while Minecraft's explosions
                // also scale damage by how exposed each entity is and push entities away.
                double impact = 1 - distance;
                entity.hurt(new DamageSource("explosion", source), (float) ((impact * impact + impact) / 2 * 7 * radius * 2 + 1));
            }
        }
    }

    public void log(String message) {
        events.add(message);
        if (eventListener != null) {
            eventListener.accept(message);
        }
    }

    public enum ExplosionInteraction {
        NONE,
        MOB
    }
}
