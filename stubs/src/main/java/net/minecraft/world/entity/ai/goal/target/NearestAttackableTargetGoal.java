// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest player within follow range, not creative or spectator.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private Player target;

    /**
     * targetType and mustSee are ignored: only players are sought and sight is not checked, while
     * Minecraft filters by the given class and line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    private boolean attackable(Player player) {
        return player != null && player.isAlive() && !player.isCreative() && !player.isSpectator()
                && mob.distanceTo(player) <= mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(10) != 0) {
            return false;
        }
        target = mob.level().getNearestPlayer(mob, mob.getAttributeValue(Attributes.FOLLOW_RANGE));
        return attackable(target);
    }

    @Override
    public boolean canContinueToUse() {
        return mob.getTarget() != null && mob.getTarget() instanceof Player player && attackable(player);
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }

    @Override
    public void stop() {
        mob.setTarget(null);
    }
}
