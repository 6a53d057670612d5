/*
 * Flying movement control that layers a sine-based vertical bob, and a height-keeping nudge when
 * the mob has no target, over vanilla flying control. Each server tick, updateFlightPattern
 * replaces the vertical velocity from the phase in flightCycle, and maintainFlightHeight may then
 * add to or subtract from it. If a MOVE_TO request is pending, the velocity is blended toward the
 * wanted position and the body is turned to face the motion; otherwise the parent tick runs.
 */
package com.ixvano.creatures.entites.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.phys.Vec3;

public class EnhancedFlyingMoveControl extends FlyingMoveControl {
    private float flightCycle = 0.0F;
    private float flightCycleSpeed = 0.05F;
    private float verticalAmplitude = 0.8F;
    private float verticalOffsetTarget = 0.0F;
    private float currentVerticalOffset = 0.0F;
    private int flyHeight = 2;

    public EnhancedFlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob, maxTurn, hoversInPlace);
        // Randomize initial flight parameters for more natural movement
        this.flightCycle = mob.getRandom().nextFloat() * 6.28F;
        this.flightCycleSpeed = 0.04F + mob.getRandom().nextFloat() * 0.03F;
    }

    @Override
    public void tick() {
        // Update the flight pattern on the server side
        if (!this.mob.level().isClientSide()) {
            this.updateFlightPattern();

            // If there's no target, maintain approximate height
            if (this.mob.getTarget() == null) {
                this.maintainFlightHeight();
            }
        }

        // Steer directly towards the wanted position when a move was requested
        if (this.operation == Operation.MOVE_TO) {
            // Setting the operation back to WAIT consumes the request, so a fresh wanted position
            // must be set every tick to keep steering; otherwise the next tick falls through to
            // super.tick.
            this.operation = Operation.WAIT;

            // Calculate direction to target
            Vec3 currentPos = this.mob.position();
            Vec3 targetPos = new Vec3(this.wantedX, this.wantedY, this.wantedZ);
            Vec3 movement = targetPos.subtract(currentPos);
            double distance = movement.length();

            if (distance < 0.1) {
                // Close enough, slow down
                this.mob.setDeltaMovement(mob.getDeltaMovement().scale(0.5));
                // Returning here skips the rotation update, so the mob keeps its last facing while
                // it settles.
                return;
            }

            // Normalize direction
            Vec3 direction = movement.normalize();

            // Get mob's movement speed
            float speed = (float)(this.speedModifier * this.mob.getAttributeValue(Attributes.FLYING_SPEED));

            // Apply more controlled acceleration
            Vec3 currentVelocity = this.mob.getDeltaMovement();
            Vec3 targetVelocity = direction.scale(speed);

            // Smooth transition to target velocity
            double blendFactor = Math.min(0.25, distance / 10.0); // Slow down when close
            // For example, at distance 2 the blend is 0.2, giving 0.8 of the old velocity plus 0.2
            // of the target velocity; at 2.5 blocks or more it is capped at 0.25.
            Vec3 newVelocity = currentVelocity.scale(1 - blendFactor).add(targetVelocity.scale(blendFactor));

            // Apply the new velocity
            this.mob.setDeltaMovement(newVelocity);

            // Directly manipulate pitch and yaw
            double horizontalDistance = Math.sqrt(newVelocity.x * newVelocity.x + newVelocity.z * newVelocity.z);

            // Subtract 90 degrees from the yaw so the mob's face looks towards its movement vector
            float yaw = (float)(Math.atan2(newVelocity.z, newVelocity.x) * 180.0 / Math.PI) - 90.0F;
            // The sign is flipped because a positive Minecraft pitch looks down, so climbing needs
            // a negative pitch.
            float pitch = (float)(-(Math.atan2(newVelocity.y, horizontalDistance) * 180.0 / Math.PI));

            // Update the mob's rotation smoothly
            this.mob.setYRot(this.rotlerp(this.mob.getYRot(), yaw, 10.0F));
            this.mob.setXRot(this.rotlerp(this.mob.getXRot(), pitch, 10.0F));
        } else {
            super.tick();
        }
    }

    private void updateFlightPattern() {
        this.flightCycle += this.flightCycleSpeed;
        // Wrapping keeps the phase within one period, so the float never grows without bound.
        if (this.flightCycle > 6.28F) {
            this.flightCycle -= 6.28F;
        }
        this.verticalOffsetTarget = (float)Math.sin(this.flightCycle) * this.verticalAmplitude;
        // About once every 60 ticks a jitter of up to ±0.2 is added. Because the target is
        // recomputed each tick, the jitter only reaches the smoothed offset through one blend
        // step.
        if (this.mob.tickCount % 20 == 0 && this.mob.getRandom().nextInt(3) == 0) {
            this.verticalOffsetTarget += this.mob.getRandom().nextFloat() * 0.4F - 0.2F;
            if (this.mob.getRandom().nextInt(5) == 0) {
                this.flightCycleSpeed = 0.04F + this.mob.getRandom().nextFloat() * 0.03F;
            }
        }

        float blendFactor = 0.1F;
        // Exponential smoothing moves the offset 10% of the way toward the target each tick.
        this.currentVerticalOffset = this.currentVerticalOffset * (1.0F - blendFactor) + this.verticalOffsetTarget * blendFactor;
        Vec3 motion = this.mob.getDeltaMovement();
        // With speed 0.05 and amplitude 0.8, the cosine term is at most 0.008, and the offset term
        // adds up to 0.04. The existing y velocity is replaced, not added to.
        float verticalVelocity = (float)Math.cos(this.flightCycle) * this.flightCycleSpeed * this.verticalAmplitude * 0.2F;
        verticalVelocity += this.currentVerticalOffset * 0.05F;
        this.mob.setDeltaMovement(motion.x, verticalVelocity, motion.z);
    }

    private void maintainFlightHeight() {
        BlockPos blockPos = this.mob.blockPosition();

        BlockPos groundPos;
        // The loop body is empty. It steps down from the mob's block while the block is air,
        // stopping at the first non-air block or the minimum build height.
        for(groundPos = blockPos; groundPos.getY() > this.mob.level().getMinBuildHeight() && this.mob.level().getBlockState(groundPos).isAir(); groundPos = groundPos.below()) {
        }

        int targetHeight = groundPos.getY() + this.flyHeight;
        double currentY = this.mob.getY();
        Vec3 motion = this.mob.getDeltaMovement();
        // This leaves a dead band. With ground at 64 and flyHeight 2 the target is 66, so the mob
        // is lifted below 64, pulled down above 69, and left alone in between.
        if (currentY < targetHeight - 2) {
            this.mob.setDeltaMovement(motion.x, motion.y + 0.1, motion.z);
        } else if (currentY > targetHeight + 3) {
            this.mob.setDeltaMovement(motion.x, motion.y - 0.08, motion.z);
        }

    }

    public void setFlyHeight(int flyHeight) {
        this.flyHeight = flyHeight;
    }

    public int getFlyHeight() {
        return this.flyHeight;
    }

    public void setVerticalAmplitude(float amplitude) {
        this.verticalAmplitude = amplitude;
    }

    public float getVerticalAmplitude() {
        return this.verticalAmplitude;
    }

    public void setFlightCycleSpeed(float speed) {
        this.flightCycleSpeed = speed;
    }

    public float getFlightCycleSpeed() {
        return this.flightCycleSpeed;
    }
}
