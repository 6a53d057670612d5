// Stand-in for Minecraft's MoveControl: the position a mob wants to reach and how fast.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        operation = Operation.MOVE_TO;
    }

    public double getWantedX() {
        return wantedX;
    }

    public double getWantedY() {
        return wantedY;
    }

    public double getWantedZ() {
        return wantedZ;
    }

    /**
     * Only clears the order; Minecraft's tick also steers the mob.
     */
    public void tick() {
        operation = Operation.WAIT;
    }

    // Turns from one angle towards another by at most maxChange degrees
    protected float rotlerp(float from, float to, float maxChange) {
        float change = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-maxChange, Math.min(maxChange, change));
    }

    public enum Operation {
        WAIT,
        MOVE_TO
    }
}
