// Stand-in for Minecraft's Player: a player with a game mode and experience.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private GameType gameMode = GameType.SURVIVAL;
    private int experience;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.ARMOR).add(Attributes.ATTACK_DAMAGE, 1);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    protected boolean isInvulnerableTo(DamageSource source) {
        return gameMode != GameType.SURVIVAL;
    }

    public void giveExperiencePoints(int points) {
        // A plain running total with no levels, while Minecraft also tracks the level and
        // progress.
        experience += points;
        level().log("xp: " + this + " gets " + points + " xp, now " + experience);
    }

    public int getExperience() {
        return experience;
    }

    @Override
    public Component getName() {
        // Every player is named Player here, while Minecraft uses the name from the game profile.
        return Component.literal("Player");
    }
}
