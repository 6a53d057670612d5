// Stand-in for Minecraft's LookControl: turns a mob's head towards what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private float yMaxRotSpeed;
    private boolean looking;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yMaxRotSpeed, xMaxRotAngle);
    }

    /**
     * xMaxRotAngle is ignored and no pitch is kept, while Minecraft's LookControl also turns the
     * head's pitch.
     */
    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        looking = true;
    }

    public void tick() {
        if (looking) {
            looking = false;
            float yaw = (float) Math.toDegrees(Math.atan2(wantedZ - mob.getZ(), wantedX - mob.getX())) - 90.0F;
            float change = ((yaw - mob.yHeadRot) % 360 + 540) % 360 - 180;
            mob.yHeadRot += Math.max(-yMaxRotSpeed, Math.min(yMaxRotSpeed, change));
        }
    }
}
