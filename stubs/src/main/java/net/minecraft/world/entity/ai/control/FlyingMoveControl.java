// Stand-in for Minecraft's FlyingMoveControl: with nothing to reach, a flyer that does not hover falls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    /**
     * maxTurn is ignored here; Minecraft caps turning speed with it.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        super.tick();
        if (!hoversInPlace) {
            mob.setNoGravity(false);
        }
    }
}
