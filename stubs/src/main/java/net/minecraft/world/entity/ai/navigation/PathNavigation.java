// Stand-in for Minecraft's PathNavigation: leads a mob through its move control to a point, until it is within reach or stuck.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speed;
    private Vec3 lastCheckPos;
    private int ticks;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /**
     * Always returns true here, while Minecraft returns false when no path can be built.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        lastCheckPos = mob.position();
        ticks = 0;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
    }

    public boolean isDone() {
        return target == null;
    }

    public void stop() {
        target = null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        if (mob.position().distanceTo(target) < Math.max(0.75, mob.getBbWidth())) {
            stop();
            return;
        }
        // Stuck: hardly moved in the last 60 ticks
        if (++ticks % 60 == 0) {
            if (mob.position().distanceTo(lastCheckPos) < 1.0) {
                stop();
                return;
            }
            lastCheckPos = mob.position();
        }
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speed);
    }

    /**
     * Ignored here, while in Minecraft it lets paths run through water.
     */
    public void setCanFloat(boolean canFloat) {
    }
}
