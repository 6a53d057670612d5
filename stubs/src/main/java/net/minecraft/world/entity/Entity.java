// Stand-in for Minecraft's Entity: position, movement with block collisions, rotations, synced data and saving.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    public float fallDistance;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean noGravity;
    private boolean onGround;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public RandomSource getRandom() {
        return random;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    public void tick() {
        // Only counts ticks; the game's tick runs baseTick for fire, fluids and portals, and the
        // level advances tickCount before calling it.
        tickCount++;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isInvisible() {
        // Always false; the game reads a synced flag that invisibility sets.
        return false;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getEyeY() {
        return position.y + getBbHeight() * 0.85;
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, getEyeY(), position.z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float distanceTo(Entity other) {
        return (float) position.distanceTo(other.position);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isInWater() {
        // Checks only the block at the feet, at call time; the game's water flags come from the
        // bounding box each tick.
        return level.getFluidState(blockPosition()).is(FluidTags.WATER);
    }

    public boolean isUnderWater() {
        return level.getFluidState(BlockPos.containing(getEyePosition())).is(FluidTags.WATER);
    }

    public void playSound(SoundEvent sound) {
        if (sound != null) {
            level.playSound(this, sound);
        }
    }

    // Moves one axis at a time; an axis whose move would enter a colliding block is stopped
    public void move(Vec3 motion) {
        // Cancels a blocked axis outright; the game resolves Y first, clips the move to touch the
        // block and can step up.
        double dx = collide(motion.x, 0, 0) ? 0 : motion.x;
        double dz = collide(dx, 0, motion.z) ? 0 : motion.z;
        boolean blockedY = collide(dx, motion.y, dz);
        double dy = blockedY ? 0 : motion.y;
        position = position.add(dx, dy, dz);
        onGround = blockedY && motion.y < 0;
        deltaMovement = new Vec3(dx == motion.x ? deltaMovement.x : 0, blockedY ? 0 : deltaMovement.y, dz == motion.z ? deltaMovement.z : 0);
        BlockPos below = BlockPos.containing(getX(), getY() - 0.2, getZ());
        checkFallDamage(dy, onGround, level.getBlockState(below), below);
    }

    private boolean collide(double dx, double dy, double dz) {
        double half = getBbWidth() / 2;
        double minX = getX() + dx - half, minY = getY() + dy, minZ = getZ() + dz - half;
        for (int x = (int) Math.floor(minX); x <= (int) Math.floor(minX + 2 * half - 1.0E-7); x++) {
            for (int y = (int) Math.floor(minY); y <= (int) Math.floor(minY + getBbHeight() - 1.0E-7); y++) {
                for (int z = (int) Math.floor(minZ); z <= (int) Math.floor(minZ + 2 * half - 1.0E-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // The block below is ignored and the multiplier is 1; in the game the block landed on
        // applies the damage, so hay cuts it and slime cancels it.
        if (onGround) {
            if (fallDistance > 0) {
                causeFallDamage(fallDistance, 1.0F, new DamageSource("fall", null));
            }
            fallDistance = 0;
        } else if (y < 0) {
            fallDistance -= (float) y;
        }
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Key names differ from the game, which stores Pos, Motion and Rotation lists and more
        // fields.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putDouble("YRot", yRot);
        tag.putDouble("XRot", xRot);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), (float) tag.getDouble("YRot"), (float) tag.getDouble("XRot"));
        readAdditionalSaveData(tag);
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getName().getString() + "#" + id;
    }
}
