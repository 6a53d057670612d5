// Stand-in for Minecraft's LivingEntity: attributes, health, damage with armor, death, equipment and travel.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public float yHeadRot;
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Attribute attribute) {
        // Reads the type's default directly; the game's attribute map applies modifiers from
        // equipment and effects.
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public boolean hasItemInSlot(EquipmentSlot slot) {
        // An empty stack counts as held here; the game checks that the stack is not empty.
        return equipment.containsKey(slot);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    protected boolean isInvulnerableTo(DamageSource source) {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || !isAlive() || isInvulnerableTo(source)) {
            return false;
        }
        double armor = getAttributeValue(Attributes.ARMOR);
        // Uses the game's armor formula with zero toughness and leaves out protection, resistance,
        // absorption and the brief immunity after a hit.
        float damage = (float) (amount * (1 - Math.min(20, Math.max(armor / 5, armor - amount / 2)) / 25));
        setHealth(health - damage);
        level().log(String.format("hit: %s hurts %s for %.1f (%s), health %.1f", source.getEntity() == null ? source.type() : source.getEntity(), this, damage, source.type(), health));
        if (health <= 0) {
            die(source);
        } else {
            playSound(getHurtSound(source));
        }
        return true;
    }

    public void die(DamageSource source) {
        playSound(getDeathSound());
        level().log("death: " + this + " (" + source.type() + ")");
        // Xp goes straight to the player and the body goes at once; the game drops orbs and loot
        // and keeps the body 20 ticks.
        if (this instanceof Mob mob && source.getEntity() instanceof net.minecraft.world.entity.player.Player player) {
            player.giveExperiencePoints(mob.getExperienceReward());
        }
        discard();
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && hurt(source, damage);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.GENERIC_HURT;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.GENERIC_DEATH;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) {
            serverAiStep();
            travel();
        }
    }

    protected void serverAiStep() {
    }

    // Flyers keep their speed but for air drag; others fall and slow down on the ground
    protected void travel() {
        move(getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        if (isNoGravity()) {
            setDeltaMovement(motion.scale(0.91));
        } else {
            double friction = onGround() ? 0.546 : 0.91;
            setDeltaMovement(motion.x * friction, (motion.y - 0.08) * 0.98, motion.z * friction);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putDouble("Health", health);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            health = (float) tag.getDouble("Health");
        }
    }
}
